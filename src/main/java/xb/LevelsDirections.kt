package xb

import androidx.navigation.NavDirections
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.quizmania.R

/** The levels screen's action to the questions of a level. */
object LevelsDirections {
    fun levelsAction(args: QuestionArgs): NavDirections = args.toDirections(R.id.levelsAction)
    fun levelsFtdAction(args: QuestionArgs): NavDirections = args.toDirections(R.id.levelsFtdAction)
}
