/*
 * Describes one game in the server's JSON; Gson maps each annotated key onto its field, and
 * defaults serve construction in code.
 */
package com.zalbedex.network.model.server

import com.google.gson.annotations.SerializedName

data class Game(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("rewardAmount")
    val rewardAmount: Int = 500,
    @SerializedName("image")
    val image: String = "",
    @SerializedName("androidPackage")
    val androidPackage: String = "",
    @SerializedName("shareIds") val supportedGamesIds: MutableList<String> = mutableListOf(),
    @SerializedName("titleMap")
    val titleMap: Map<String, String> = emptyMap()
)
