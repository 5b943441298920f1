package com.zalbedex.ui.questions

import com.zalbedex.db.models.QuestionModel
import com.zalbedex.quizmania.R

/** The find-the-difference questions of a level, each with the differences found. */
class AllQuestionsFtdFragment : AllQuestionsFragment() {
    override fun rowText(number: Int, question: QuestionModel): String =
        getString(R.string.question_ftd_status, number, question.solvedFtdPointsCount, question.ftdPointsCount)
}
