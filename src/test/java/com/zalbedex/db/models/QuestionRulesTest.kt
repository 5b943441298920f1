package com.zalbedex.db.models

import com.zalbedex.enums.EQuestionFtdMedal.BRONZE
import com.zalbedex.enums.EQuestionFtdMedal.GOLD
import com.zalbedex.enums.EQuestionFtdMedal.SILVER
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuestionRulesTest {
    private fun question(answer: String, lastTry: String? = null) =
        QuestionModel(zoomPoint = PointModel(""), visiblePoint = PointModel("")).apply {
            setAnswerTxt("en", answer)
            if (lastTry != null) setLastTry("en", lastTry)
        }

    @Test
    fun answerMasksMarkTheLongestWordAndKeepSpecialChars() {
        assertEquals("###'#", question("ROB'S").initAndGetLastTry("en"))
        val q = question("MR. BEAN")
        assertEquals("##. $$$$", q.initAndGetLastTry("fr"))
        assertEquals("##. $$$$", q.getLastTry("fr"))
        assertEquals("@## $$$$", question("NEW YORK", "@## $$$$").initAndGetLastTry("en"))
        assertEquals("### $$$$", question("NEW YORK", "@#$$").initAndGetLastTry("en"))
    }

    @Test
    fun medalByTimeAndStrikes() {
        assertEquals(GOLD, QuestionModel.getMedal(30, 0))
        assertEquals(SILVER, QuestionModel.getMedal(31, 0))
        assertEquals(SILVER, QuestionModel.getMedal(45, 5))
        assertEquals(BRONZE, QuestionModel.getMedal(46, 0))
        assertEquals(BRONZE, QuestionModel.getMedal(10, 6))
    }

    @Test
    fun pointsParseTwoOrThreePartsAndStopAtABadPart() {
        PointModel("10,20").run { assertEquals(listOf(10f, 20f, 600f), listOf(x, y, imageSize)) }
        PointModel("10,20,900").run { assertEquals(listOf(10f, 20f, 900f), listOf(x, y, imageSize)) }
        PointModel("10,oops,900").run { assertEquals(listOf(10f, 300f, 600f), listOf(x, y, imageSize)) }
    }
}
