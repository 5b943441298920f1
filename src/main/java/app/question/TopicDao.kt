/*
 * A suspend contract for reading topics by language code and for storing one TopicModel row or
 * many.
 */
package app.question

import com.zalbedex.db.models.TopicModel

/** topic_table; implemented by TopicDaoImpl. */
interface TopicDao {
    suspend fun getAllTopics(languageCode: String): List<TopicModel>
    suspend fun getTopic(topicId: Int, languageCode: String): TopicModel?
    suspend fun insertTopic(model: TopicModel)
    suspend fun insertTopics(list: ArrayList<TopicModel>)
}
