package mb

import com.zalbedex.network.model.firebase.Question

/** Keys that match a stored row with the document's row: a question by topic and id, a level by topic and number. */
object DbKeys {
    fun questionKey(topicId: Int, questionId: Int): String = "$topicId-$questionId"

    fun questionKey(question: Question): String = questionKey(topicId = question.topicId, questionId = question.id)

    fun levelKey(topicId: Int, levelNum: Int): String = "$topicId-$levelNum"
}
