/*
 * Holds one level's progress within a topic and decides when that level opens. It uses either
 * solved-question counts or topic score, each measured against 80 percent of the questions before
 * this level beyond level 1. Levels 1 and 2 are always open. The "Now" checks report only the
 * moment a threshold is crossed.
 */
package com.zalbedex.db.models

import androidx.room.Entity

@Entity
data class LevelModel(
    val levelLocale: String = "",
    val topicId: Int,
    var levelNum: Int,
    var tryCount: Int = 0,
    var score: Int = 0,
    var lastTimeTried: Long = 0,
    var isPurchased: Boolean = false,
    var isStarted: Boolean = false,
    var isUnlocked: Boolean = false,
    var isFinished: Boolean = false,
    var questionsUntilLevel: Int,
    var totalNumberOfQuestions: Int
) {
    companion object {
        private const val OPEN_LEVEL_COMPLETION_PERCENT = 80

        private const val OPEN_MC_LEVEL_COMPLETION_PERCENT = 80
    }

    /**
     * Worked example: questionsUntilLevel 50 and questionsInLevel1 10 give 80 * 40 / 100 = 32. The
     * multiply comes before the integer divide, so the result truncates.
     */
    fun getNumOfQuestionsToUnlock(questionsInLevel1: Int): Int {
        return when (levelNum) {
            1, 2 -> 0
            else -> OPEN_LEVEL_COMPLETION_PERCENT * (questionsUntilLevel - questionsInLevel1) / 100
        }
    }

    /**
     * Uses the same formula as the question count, but the result is compared with a topic score.
     */
    fun getScoreToUnlock(questionsInLevel1: Int): Int {
        return when (levelNum) {
            1, 2 -> 0
            else -> OPEN_MC_LEVEL_COMPLETION_PERCENT * (questionsUntilLevel - questionsInLevel1) / 100
        }
    }

    fun isLevelMcUnlocked(topicScore: Int, questionsInLevel1: Int): Boolean {
        return when (levelNum) {
            1, 2 -> true
            else -> isPurchased || topicScore >= getScoreToUnlock(questionsInLevel1)
        }
    }

    /**
     * Passes only when the score moves across the threshold, startScore < threshold <= topicScore,
     * and the level is neither bought nor already flagged open. For example, with a threshold of
     * 32, a move from 31 to 33 passes.
     */
    fun isLevelMcUnlockedNow(topicScore: Int, startScore: Int, questionsInLevel1: Int): Boolean {
        return when (levelNum) {
            1, 2 -> false
            else -> !isPurchased && startScore + 1 <= getScoreToUnlock(questionsInLevel1) && getScoreToUnlock(
                questionsInLevel1
            ) <= topicScore && !isUnlocked
        }
    }

    fun isLevelUnlocked(
        totalSolvedQuestionsInTopic: Int,
        questionsInLevel1: Int
    ): Boolean {
        return when (levelNum) {
            1, 2 -> true
            else -> isPurchased || totalSolvedQuestionsInTopic >= getNumOfQuestionsToUnlock(
                questionsInLevel1
            )
        }
    }

    /**
     * Equality means this fires only when the solved count lands exactly on the threshold, not
     * when it passes over it.
     */
    fun isLevelUnlockedNow(
        totalSolvedQuestionsInTopic: Int,
        questionsInLevel1: Int
    ): Boolean {
        return when (levelNum) {
            1, 2 -> false
            else -> !isUnlocked && !isPurchased && totalSolvedQuestionsInTopic == getNumOfQuestionsToUnlock(
                questionsInLevel1
            )
        }
    }

    /**
     * Clears play progress but keeps isPurchased and the level's identity and question counts.
     */
    fun resetData() {
        score = 0
        tryCount = 0
        lastTimeTried = 0
        isFinished = false
        isStarted = false
        isUnlocked = false
    }

    /**
     * 30 questions and a score of 20 give 3.33 * 20 = 66.67, which truncates to 66.
     */
    fun getScoreAsPercent(): Int {
        val oneQuestionScorePercent: Float = 100f / totalNumberOfQuestions
        return (oneQuestionScorePercent * score).toInt()
    }

    fun isTriedLevel() = tryCount > 0
}
