/*
 * Shows a topic's title and one text row per level, filled once the view model's suspend getLevels
 * returns. An open row shows its level number and question count and, on a tap, navigates with the
 * topic's arguments narrowed to that level. A locked row shows how many questions unlock it and
 * has no click action.
 */
package com.zalbedex.ui.levels

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zalbedex.base.AppFragment
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.enums.ETopicType
import com.zalbedex.quizmania.R
import kotlinx.coroutines.launch
import xb.LevelsDirections

/** The levels of a topic; an open level leads to its questions. */
class LevelsFragment : AppFragment(R.layout.fragment_item_list) {
    private val viewModel: LevelsFragmentViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = QuestionArgs.from(arguments)
        view.findViewById<TextView>(R.id.itemListTitle).text = args.topicTitle
        val list = view.findViewById<LinearLayout>(R.id.itemList)
        // The view lifecycle scope cancels the load when the view is destroyed, so rows are never
        // added to a layout that is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getLevels(args).forEach { (level, isOpen, questionsToUnlock) ->
                list.addView(TextView(requireContext()).apply {
                    setPadding(0, 24, 0, 24)
                    if (isOpen) {
                        text = getString(R.string.level_open, level.levelNum, level.totalNumberOfQuestions)
                        setOnClickListener {
                            // The copy keeps every topic field and sets only the level number and
                            // its question total for the question screen.
                            val levelArgs = args.copy(currentLevelNum = level.levelNum, totalQuestions = level.totalNumberOfQuestions)
                            // Find-the-difference topics go to their own question screen; any
                            // other topic type takes the plain one.
                            findNavController().navigate(
                                if (args.topicType == ETopicType.TYPE_FTD) LevelsDirections.levelsFtdAction(levelArgs)
                                else LevelsDirections.levelsAction(levelArgs)
                            )
                        }
                    } else {
                        text = getString(R.string.level_locked, level.levelNum, questionsToUnlock)
                    }
                })
            }
        }
    }
}
