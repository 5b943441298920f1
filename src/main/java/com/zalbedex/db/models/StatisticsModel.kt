package com.zalbedex.db.models

import androidx.room.Entity

/**
 * One statistics_table row: how often each hint was used in a topic (all languages together).
 */
@Entity
data class StatisticsModel(
    val topicId: Int,
    var revealOneDifferenceHintCount: Int = 0,
    var revealLetterHintCount: Int = 0,
    var revealAnswerHintCount: Int = 0,
    var revealMoreOfThePic: Int = 0,
    var removeOneAnswerHintCount: Int = 0,
    var removeUnnecessaryLettersHintCount: Int = 0,
    var zoomOutHintCount: Int = 0,
    var tapHintCount: Int = 0,
    var ftdWrongClicks: Int = 0
)
