/*
 * Loads the questions of one level of a topic for the question list screens. getQuestions queries
 * the question DAO with the current language code and the arguments' topic id and level number.
 */
package com.zalbedex.ui.questions

import app.analytics.DataSyncManager
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.QuestionModel

/** Serves both question lists: the questions of one level of a topic. */
class AllQuestionsFragmentViewModel(
    kingimDb: KingimDatabase,
    dataSyncManager: DataSyncManager
) : BaseViewModel(dataSyncManager) {
    private val questionDao = kingimDb.getQuestionDao()

    suspend fun getQuestions(args: QuestionArgs): List<QuestionModel> =
        questionDao.listByTopicLevel(getLanguageCode(), args.topicId, args.currentLevelNum)
}
