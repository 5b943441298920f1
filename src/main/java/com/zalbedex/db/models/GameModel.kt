package com.zalbedex.db.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id alone is the key, so each id has at most one row.
 */
@Entity
data class GameModel(
    @PrimaryKey
    val id: String, // Unique identifier or game ID
    val packageName: String,
    val image:String="",
    val rewardAmount:Int=500,
    val titleMap: Map<String, String> = emptyMap(),
    val available: Boolean = true,
    var isRewarded: Boolean = false, // Whether the reward has been granted
    val isSupported:Boolean=false
)
