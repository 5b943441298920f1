package dc

import androidx.navigation.NavDirections
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.quizmania.R

/** The topics screen's action to the levels of a topic. */
object TopicsDirections {
    fun topicsAction(args: QuestionArgs): NavDirections = args.toDirections(R.id.topicsAction)
}
