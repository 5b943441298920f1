/*
 * Builds a topic's level rows from the level and question DAOs, in the current language. Each row
 * carries whether the level is open and how many solved questions unlock it.
 */
package com.zalbedex.ui.levels

import app.analytics.DataSyncManager
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.LevelModel

class LevelsFragmentViewModel(
    kingimDb: KingimDatabase,
    dataSyncManager: DataSyncManager
) : BaseViewModel(dataSyncManager) {
    private val levelDao = kingimDb.getLevelDao()

    private val questionDao = kingimDb.getQuestionDao()

    data class LevelRow(val level: LevelModel, val isOpen: Boolean, val questionsToUnlock: Int)

    /** The topic's levels in order, each with whether it is open by LevelModel's rules. */
    suspend fun getLevels(args: QuestionArgs): List<LevelRow> {
        val languageCode = getLanguageCode()
        // The DAO returns every level of the language; only this topic's levels are kept, ordered
        // by level number.
        val levels = levelDao.getLevels(languageCode).filter { it.topicId == args.topicId }.sortedBy { it.levelNum }
        // Level 1's question count feeds both LevelModel checks; a topic without a level 1 passes
        // 0.
        val questionsInLevel1 = levels.firstOrNull { it.levelNum == 1 }?.totalNumberOfQuestions ?: 0
        // A null count from the DAO is taken as 0 solved.
        val solvedInTopic = questionDao.countSolvedByTopic(languageCode, args.topicId) ?: 0
        return levels.map {
            LevelRow(it, it.isLevelUnlocked(solvedInTopic, questionsInLevel1), it.getNumOfQuestionsToUnlock(questionsInLevel1))
        }
    }
}
