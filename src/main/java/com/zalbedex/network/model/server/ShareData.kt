/*
 * Wraps the server's games object, a JSON map from string key to Game.
 */
package com.zalbedex.network.model.server

import com.google.gson.annotations.SerializedName

data class ShareData(
    @SerializedName("games") val games: Map<String, Game> = emptyMap()
)
