package ac

import androidx.navigation.NavDirections
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.quizmania.R

/** From the question list into a question: the graph has no question screen, so no destination has this action. */
object AllQuestionsDirections {
    fun allQuestionsAction(args: QuestionArgs): NavDirections = args.toDirections(R.id.allQuestionsAction)
}
