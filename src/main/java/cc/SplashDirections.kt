package cc

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.quizmania.R

/** The splash screen's actions: to the topics, or straight to a find-the-difference topic's questions. */
object SplashDirections {
    fun splashAction(): NavDirections = ActionOnlyNavDirections(R.id.splashAction)

    fun splashFtdAction(args: QuestionArgs): NavDirections = args.toDirections(R.id.splashFtdAction)
}
