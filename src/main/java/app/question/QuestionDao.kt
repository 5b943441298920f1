/*
 * Declares the suspend operations for question rows: a bulk insert, a full-row update, two narrow
 * updates that change only the lock flag or the rewarded counter, and reads that count, average or
 * list rows filtered by locale, topic, level and status.
 */
package app.question

import com.zalbedex.db.models.QuestionModel

/**
 * question_table, one language (locale) at a time; implemented by QuestionDaoImpl.
 */
interface QuestionDao {
    suspend fun insertQuestions(list: ArrayList<QuestionModel>)
    suspend fun updateQuestion(question: QuestionModel)
    suspend fun unlockQuestion(locale: String, topic: Int, questionNo: Int)
    suspend fun updateUnlockRewardedCounter(locale: String, topic: Int, questionNo: Int, counter: Int)
    /**
     * The nullable Int comes from the implementation's boxed result. A COUNT query always yields a
     * number, so no matching rows gives 0, not null.
     */
    suspend fun countCleanByTopic(locale: String, topic: Int): Int?
    suspend fun countSolvedByTopic(locale: String, topic: Int): Int?
    suspend fun countSolvedByLevel(locale: String, topic: Int, level: Int): Int?
    suspend fun countCleanByLevel(locale: String, topic: Int, level: Int): Int?
    suspend fun getQuestionByKey(locale: String, topic: Int, level: Int, questionNo: Int): QuestionModel?
    suspend fun getQuestionByTopicAndId(locale: String, topic: Int, questionNo: Int): QuestionModel?
    suspend fun listByTopicLevel(locale: String, topic: Int, level: Int): List<QuestionModel>
    suspend fun averageSolvingTime(locale: String, topic: Int): Float?
    suspend fun listSolvedByTopicAsc(locale: String, topic: Int): List<QuestionModel>
    suspend fun listByTopicAsc(locale: String, topic: Int): List<QuestionModel>
    suspend fun listByLocale(locale: String): List<QuestionModel>
    suspend fun countByTopic(locale: String, topic: Int): Int?
    suspend fun countByTopicLevel(locale: String, topic: Int, level: Int): Int?
    suspend fun countByLocale(locale: String): Int?
    suspend fun countSolvedByLocale(locale: String): Int?
    suspend fun listCleanByLocale(locale: String): List<QuestionModel>
}
