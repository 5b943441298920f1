/*
 * Lists the questions of one level as plain text rows. The arguments' level number and question
 * count fill the title. The view model's query result then becomes one TextView per question,
 * appended inside a coroutine tied to the view's lifecycle. Each row's text comes from rowText,
 * which subclasses can override; the base version picks a solved, tried or clean string by status.
 */
package com.zalbedex.ui.questions

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zalbedex.base.AppFragment
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.quizmania.R
import kotlinx.coroutines.launch

/** The questions of a level, each with its status. */
open class AllQuestionsFragment : AppFragment(R.layout.fragment_item_list) {
    private val viewModel: AllQuestionsFragmentViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = QuestionArgs.from(arguments)
        view.findViewById<TextView>(R.id.itemListTitle).text =
            getString(R.string.level_open, args.currentLevelNum, args.totalQuestions)
        val list = view.findViewById<LinearLayout>(R.id.itemList)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getQuestions(args).forEachIndexed { index, question ->
                list.addView(TextView(requireContext()).apply {
                    setPadding(0, 24, 0, 24)
                    // index is zero-based, so the first question shows as number 1.
                    text = rowText(index + 1, question)
                })
            }
        }
    }

    /**
     * Any status other than solved or tried, including an unknown value, shows as clean.
     */
    protected open fun rowText(number: Int, question: QuestionModel): String = when (question.status) {
        QuestionModel.STATUS_SOLVED -> getString(R.string.question_status_solved, number)
        QuestionModel.STATUS_TRIED -> getString(R.string.question_status_tried, number)
        else -> getString(R.string.question_status_clean, number)
    }
}
