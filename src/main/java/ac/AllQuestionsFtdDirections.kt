package ac

import androidx.navigation.NavDirections
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.quizmania.R

/** From the find-the-difference list into a question: the graph has no question screen, so no destination has this action. */
object AllQuestionsFtdDirections {
    fun allQuestionsFtdAction(args: QuestionArgs): NavDirections = args.toDirections(R.id.allQuestionsFtdAction)
}
