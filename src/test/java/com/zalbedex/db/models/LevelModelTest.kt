/*
 * Tests LevelModel's unlock rule with ten questions per level. Levels 1 and 2 are open at once.
 * Later levels open when the solved count reaches a threshold, or when the level is purchased.
 * isLevelUnlockedNow holds only at that exact count, for a level not yet marked unlocked.
 */
package com.zalbedex.db.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LevelModelTest {
    private fun level(num: Int, until: Int) =
        LevelModel(topicId = 1, levelNum = num, questionsUntilLevel = until, totalNumberOfQuestions = 10)

    @Test
    fun levelsOneAndTwoAreAlwaysOpen() {
        assertTrue(level(1, 0).isLevelUnlocked(0, 10))
        assertTrue(level(2, 10).isLevelUnlocked(0, 10))
        assertFalse(level(2, 10).isLevelUnlockedNow(0, 10))
    }

    @Test
    fun laterLevelsNeedEightyPercentOfTheQuestionsAfterLevelOne() {
        val third = level(3, 50)
        // With questionsUntilLevel 50 and 10 per level, 40 questions lie after level one, and
        // eighty percent of 40 is 32.
        assertEquals(32, third.getNumOfQuestionsToUnlock(10))
        assertFalse(third.isLevelUnlocked(31, 10))
        assertTrue(third.isLevelUnlocked(32, 10))
        third.isPurchased = true
        assertTrue(third.isLevelUnlocked(0, 10))
    }

    @Test
    fun unlockedNowOnlyAtTheExactCount() {
        val third = level(3, 50)
        assertFalse(third.isLevelUnlockedNow(31, 10))
        assertTrue(third.isLevelUnlockedNow(32, 10))
        assertFalse(third.isLevelUnlockedNow(33, 10))
        third.isUnlocked = true
        assertFalse(third.isLevelUnlockedNow(32, 10))
    }
}
