/*
 * Prepares the topics screen and reacts to its buttons, sending every result as a UiEvent on one
 * channel that the screen reads as a flow. getTopics counts solved and total questions for the
 * current language and saves each topic that isTopicUnlockedNow reports as open. It then sends the
 * title, the progress percent, the topic list and, while the stored flag is unset, the free lucky
 * wheel event. Unlocking is a chain of calls: onTopicUnlocked remembers the topic,
 * onAlertDialogAction pays with coins or asks for a purchase, and onItemPurchased completes a
 * purchase. Both paths save the topic and reload the list.
 */
package com.zalbedex.ui.topics

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.analytics.DataSyncManager
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.TopicModel
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.enums.ECountAnimAction
import com.zalbedex.enums.EIabProduct
import config.AppConfig
import dc.TopicsDirections
import events.sendEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import localization.Localizer
import logging.AppLogger

/** The topics of the current language with their progress; opening, unlocking (coins or purchase) and the tournament block. */
class TopicsFragmentViewModel(
    dataSyncManager: DataSyncManager,
    database: KingimDatabase,
) : BaseViewModel(dataSyncManager) {
    private val topicDao = database.getTopicDao()
    private val questionDao = database.getQuestionDao()

    /**
     * UNLIMITED, so send never suspends and events wait while the screen is not collecting;
     * receiveAsFlow hands each event to one collector only.
     */
    private val _channelTopics = Channel<UiEvent>(Channel.UNLIMITED)
    val channelTopics = _channelTopics.receiveAsFlow()

    /** The locked topic the unlock dialog is about. */
    private var topicToUnlock: TopicModel? = null

    /** The topic whose purchase was started. */
    private var topicToPurchase: TopicModel? = null

    fun getTopics() {
        viewModelScope.launch(Dispatchers.IO) {
            val languageCode = getLanguageCode()
            // The DAO counts can be null; they fall back to 0.
            val solved = questionDao.countSolvedByLocale(languageCode) ?: 0
            val total = questionDao.countByLocale(languageCode) ?: 0
            val topics = topicDao.getAllTopics(languageCode)
            topics.forEach { topic ->
                topic.solvedQuestionsInTopic = questionDao.countSolvedByTopic(languageCode, topic.topicId) ?: 0
                // Each topic is checked against the language-wide solved count, not its own, and
                // is written back marked unlocked. These same objects then go out in ShowContent,
                // carrying the per-topic counts set here.
                if (topic.isTopicUnlockedNow(solved)) {
                    topic.isUnlocked = true
                    topicDao.insertTopic(topic)
                }
            }
            _channelTopics.send(UiEvent.SetTitle(Localizer.localize("topics_solved_title", listOf(solved, total))))
            // Truncated integer percent: 37 solved of 120 gives 3700 / 120 = 30. A language with
            // no questions shows 0 instead of dividing by zero.
            _channelTopics.send(UiEvent.UpdateProgress(if (total == 0) 0 else solved * 100 / total))
            _channelTopics.send(UiEvent.ShowContent(topics, AppConfig.isTournamentOn()))
            // The first free spin is given once, and the wheel opens for it.
            if (!dataSyncManager.getReceivedFirstFreeSpin()) {
                dataSyncManager.setReceivedFirstFreeSpin(true)
                dataSyncManager.incrementLuckyWheelSpinAmount()
                _channelTopics.send(UiEvent.OpenLuckyWheel)
            }
        }
    }

    fun onTopicOpened(topicModel: TopicModel) {
        // The levels screen always opens at level 1, with category and sub-category 1 and the
        // title in the current language.
        val args = QuestionArgs(
            topicId = topicModel.topicId,
            topicType = topicModel.topicType,
            topicTitle = topicModel.getTitle(getLanguage()),
            currentLevelNum = 1,
            totalQuestions = topicModel.totalQuestionsInTopic,
            categoryId = 1,
            subCategoryId = 1
        )
        viewModelScope.sendEvent(_channelTopics, UiEvent.Navigate(TopicsDirections.topicsAction(args)))
    }

    fun onTopicUnlocked(topicModel: TopicModel) {
        // Remembered for onAlertDialogAction; a later call replaces it.
        topicToUnlock = topicModel
        val event = UiEvent.ShowUnlockDialog(UNLOCK_TOPIC_COINS.toString(), topicModel.getTitle(getLanguage()))
        viewModelScope.sendEvent(_channelTopics, event)
    }

    /** The unlock dialog's yes: enough coins pay for the topic, else the topic is bought. */
    fun onAlertDialogAction(dialogType: EAlertDialogType) {
        if (dialogType != EAlertDialogType.UNLOCK_TOPIC) return
        // Does nothing when no topic was chosen through onTopicUnlocked first.
        val topic = topicToUnlock ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // With 1000 coins or more, the coins are taken and the counter animates. With 999, the
            // topic moves to topicToPurchase and an OPEN_LOCKED_TOPIC purchase is requested, while
            // topicToUnlock stays set.
            if (dataSyncManager.getCoinsAmount() >= UNLOCK_TOPIC_COINS) {
                dataSyncManager.decreaseCoinsAmount(UNLOCK_TOPIC_COINS)
                animateCounter(UNLOCK_TOPIC_COINS, ECountAnimAction.DECREASE)
                topicToUnlock = null
                unlockTopic(topic.apply { isUnlocked = true })
            } else {
                topicToPurchase = topic
                _channelTopics.send(UiEvent.Purchase(EIabProduct.OPEN_LOCKED_TOPIC))
            }
        }
    }

    fun onItemPurchased(item: EIabProduct) {
        if (item != EIabProduct.OPEN_LOCKED_TOPIC) return
        // Cleared before the launch, so a repeated purchase callback finds null and unlocks
        // nothing twice.
        val topic = topicToPurchase ?: return
        topicToPurchase = null
        // The purchase path marks the topic purchased, while the coin path sets isUnlocked; either
        // way the topic is saved.
        viewModelScope.launch(Dispatchers.IO) { unlockTopic(topic.apply { isPurchased = true }) }
    }

    private suspend fun unlockTopic(topic: TopicModel) {
        topicDao.insertTopic(topic)
        // getTopics runs in its own coroutine, so the updated title, progress and list arrive as
        // fresh events.
        getTopics()
    }

    fun onSupportButtonClicked() {
        AppLogger.log("TopicsFragmentViewModel-> onSupportButtonClicked")
    }

    fun onTournamentFirstButtonClicked() {
        viewModelScope.sendEvent(_channelTopics, UiEvent.OpenTournamentDialog)
    }

    fun onTournamentSecondButtonClicked() {
        viewModelScope.sendEvent(_channelTopics, UiEvent.OpenTournamentEndDialog)
    }

    /**
     * Every instruction the channel carries to the screen; the object cases carry no data.
     */
    sealed class UiEvent {
        data class ShowContent(val topics: List<TopicModel>, val showTournament: Boolean) : UiEvent()
        data class Navigate(val destinationId: NavDirections) : UiEvent()
        data class ShowUnlockDialog(val coinPrice: String, val topicName: String) : UiEvent()
        data class Purchase(val item: EIabProduct) : UiEvent()
        data class SetTitle(val text: String) : UiEvent()
        data class UpdateProgress(val progress: Int) : UiEvent()
        object OpenTournamentDialog : UiEvent()
        object OpenTournamentEndDialog : UiEvent()
        object ShowTournamentLayout : UiEvent()
        object OpenLuckyWheel : UiEvent()
    }

    companion object {
        /**
         * Coin price of a topic, also shown as text in the unlock dialog.
         */
        const val UNLOCK_TOPIC_COINS = 1000
    }
}
