/*
 * Drives the main activity's startup and navigation by sending UI events into one channel that the
 * activity collects as a flow. start runs four steps: it handles notification extras kept in the
 * saved state, sends a no-op event, chooses the start destination from the stored language, and
 * downloads share data to store its games in the database. Later notification intents go through
 * the same handler as the saved extras. Event dialogs wait in a list and are shown newest first,
 * while question counts add up in countToAnimate until no dialog is waiting.
 */
package com.zalbedex.ui.main

import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import com.google.gson.Gson
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.EventDialogData
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.GameModel
import com.zalbedex.enums.ECountAnimAction
import com.zalbedex.enums.ENotificationSource
import com.zalbedex.enums.ENotificationType
import com.zalbedex.network.model.server.ShareData
import logging.AppLogger
import com.zalbedex.utils.UserManager
import config.AppConfig
import events.sendEvent
import language.AppLanguage
import app.analytics.AnalyticsEventsManager
import app.analytics.DataSyncManager
import managers.SoundManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.net.URL

class MainActivityViewModel(
    dataSyncManager: DataSyncManager,
    private val soundManager: SoundManager,
    private val savedStateHandle: SavedStateHandle,
    private val analyticsEventsManager: AnalyticsEventsManager,
    database: KingimDatabase,
) : BaseViewModel(dataSyncManager),
    DefaultLifecycleObserver {
        /**
         * Running total of question counts still to animate. For example, 3 arriving while a
         * dialog is queued is kept, and a later 2 with an empty queue animates 5 and resets the
         * total to 0.
         */
        private var countToAnimate: Int = 0

        /**
         * Default rendezvous channel; receiveAsFlow hands each event to a single collector.
         */
        private val _UiEvent = Channel<UiEvent>()
        val uiEvent = _UiEvent.receiveAsFlow()

        /**
         * Used as a stack: the last dialog added is the first one shown, then removed.
         */
        private val _eventDialogList = ArrayList<EventDialogData>()
        private val gameRepository = database.getMarketRepository()

    private fun checkNotification() {
        AppLogger.log("MainActivityViewModel-> checkNotification")
        // Missing keys become empty strings. The keys are removed after reading, so a later call
        // to start finds no extras and does not handle the same notification twice.
        val type = savedStateHandle.get<String>("type") ?: ""
        val data = savedStateHandle.get<String>("data") ?: ""
        val source = savedStateHandle.get<String>("source") ?: ""
        savedStateHandle.remove<String>("type")
        savedStateHandle.remove<String>("data")
        savedStateHandle.remove<String>("source")
        checkNotificationAfterBundleDataRetrieved(type, data, source)
    }

    private suspend fun saveGamesToRoom(shareData: ShareData) {
        AppLogger.log("MarketFragmentViewModel-> saveGamesToRoom")

        if (shareData.games.isEmpty()) return

        // The value is named countryId but is the current user's id, and it is used as the key
        // into the games map.
        val countryId = UserManager.getCurrentUser().id
        val supportedGamesIds = mutableListOf<String>()

        // With no entry for that key, no game is marked supported.
        val supportedGame = shareData.games[countryId]
        supportedGame?.supportedGamesIds?.let {
            supportedGamesIds.addAll(it)
        }

        // Every game in the map is saved as available. For example, with games {a, b} and entry
        // supportedGamesIds [a], a is stored as supported and b as not.
        shareData.games.forEach { (gameId, game) ->
            val isSupported = supportedGamesIds.contains(gameId)
            // keep the rewarded state of a game that is already stored
            val isRewarded = gameRepository.getGameById(gameId)?.isRewarded ?: false

            gameRepository.saveGameModel(
                GameModel(
                    id = gameId,
                    packageName = game.androidPackage,
                    image = game.image,
                    rewardAmount = game.rewardAmount,
                    titleMap = game.titleMap,
                    available = true,
                    isRewarded = isRewarded,
                    isSupported = isSupported,
                ),
            )
        }
    }

   /**
    * The four steps are called in this order on each call to start.
    */
   fun start(){
       checkNotification()
       dispatchNoOpEvent()
       initGameStart()
       fetchAndSaveShareData()
    }

    fun onDestinationChanged(destination: NavDestination) {
        // Graph nodes are skipped, so only concrete destinations produce an event.
        if (destination is NavGraph) return
        viewModelScope.launch (Dispatchers.IO){
            // Reads the ads flag off the main thread and sends it with the destination.
            val shouldShowBanner = dataSyncManager.shouldShowAds()
            sendEvent(this, _UiEvent,
                MainActivityViewModel.UiEvent.OnDestinationChange (shouldShowBanner,destination))
        }
    }

    /**
     * If no dialog is queued, the accumulated count is animated. Otherwise the newest dialog is
     * shown and the count keeps growing.
     */
    fun onCountAnimFinished(questionCount: Int) {
        countToAnimate += questionCount

        if (_eventDialogList.isEmpty()){
            animateCounter(countToAnimate,ECountAnimAction.INCREASE,true)
            countToAnimate = 0
        }else{
            val eventDialogData = _eventDialogList.last()
            sendEvent(viewModelScope, _UiEvent,
                MainActivityViewModel.UiEvent.ShowEventDialog(eventDialogData))
            _eventDialogList.remove(eventDialogData)
      }
    }

    fun onNewIntent(intent: Intent?) {
        AppLogger.log("MainActivityViewModel-> onNewIntent")
        // Missing extras become empty strings, the same as in checkNotification.
        if (intent == null) return
        val type = intent.extras?.getString("type") ?: ""
        val data = intent.extras?.getString("data") ?: ""
        val source = intent.extras?.getString("source") ?: ""
        checkNotificationAfterBundleDataRetrieved(type, data, source)
    }

    fun showNextEventDialog(){
        // Does nothing when no dialog is queued.
        if (_eventDialogList.isNotEmpty()) {
            val eventDialogData = _eventDialogList.last()
            sendEvent(viewModelScope, _UiEvent,
                MainActivityViewModel.UiEvent.ShowEventDialog(eventDialogData))
            _eventDialogList.remove(eventDialogData)
        }
    }

    private fun checkNotificationAfterBundleDataRetrieved(
        type: String,
        data: String,
        source: String,
    ) {
        // The type branch runs first and the source branch second. A return@launch in the type
        // branch also skips the analytics log for the source.
        viewModelScope.launch(Dispatchers.IO) {
            when (type) {
                ENotificationType.COINS.value -> {
                    if (data.isEmpty()) return@launch
                    val amount = data.toInt()
                    // A zero amount plays no sound and adds no coins.
                    if (amount == 0) return@launch
                    soundManager.playSound("reward")
                    dataSyncManager.increaseCoinsAmount(amount)
                    animateCounter(amount, ECountAnimAction.INCREASE)
                }

                ENotificationType.WEB.value -> {
                    if (data.isEmpty()) {
                        return@launch
                    } else {
                        // Any non-empty data is passed on as the URL.
                        sendEvent(
                            this ,_UiEvent,UiEvent.NavigateToUrlAndCloseApp(data))
                    }
                }

                ENotificationType.SCREEN.value -> {
                    // Matches a screen by comparing each enum value's string form to data. If
                    // nothing matches, no event is sent.
                    ENotificationType.ENotificationScreen.values().firstOrNull { it.value.toString() == data }
                        ?.let { sendEvent(this, _UiEvent, UiEvent.OpenScreen(it)) }
                }
            }
            when (source) {
                ENotificationSource.DAILY_QUESTION.value -> {
                    analyticsEventsManager.logNotification("daily_question_clicked")
                }
                ENotificationSource.DAILY_COINS.value -> {
                    analyticsEventsManager.logNotification("daily_coins_clicked")
                }
            }
        }
    }

    private fun fetchAndSaveShareData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Reads the whole response body as text on the IO dispatcher, then parses it with
                // Gson. Gson returns null for empty input, and then nothing is saved.
                val shareUrl = URL(AppConfig.getShareDataUrl())
                val shareFeededJson = shareUrl.readText()
                val shareData = Gson().fromJson(shareFeededJson, ShareData::class.java) ?: return@launch
                saveGamesToRoom(shareData)
            } catch (e: Exception) {
                //silent failure
            }
        }
    }

    private fun dispatchNoOpEvent() {
        sendEvent(viewModelScope, _UiEvent, UiEvent.NoOpEvent)
    }

    /**
     * Empty language with several supported languages: sends the choose-language destination and
     * stops. Empty language with one supported language, or a stored language that is not valid:
     * stores the default language code. Both of the latter cases then send the splash destination.
     */
    private fun initGameStart(){
       viewModelScope.launch(Dispatchers.IO){
            val currentLanguage = getCurrentLanguage()
            if (currentLanguage.isEmpty()) {
                if (AppConfig.getSupportedLanguages().size > 1) {
                    sendEvent(this,_UiEvent,
                        UiEvent.NavigateToStartDestination(StartDestination.CHOOSE_LANGUAGE))
                    return@launch
                } else {
                    dataSyncManager.setCurrentLanguageCode(
                        AppConfig.getDefaultLanguage().code,
                    )
                }
            } else if (!AppLanguage.isValidLanguage(currentLanguage)) {
                dataSyncManager.setCurrentLanguageCode(AppConfig.getDefaultLanguage().code)
            }

           sendEvent(this,_UiEvent,
               UiEvent.NavigateToStartDestination(StartDestination.SPLASH))
        }
    }

    /**
     * Only queues the dialog. It is shown by onCountAnimFinished or showNextEventDialog.
     */
    fun addEventDialog(eventDialogData: EventDialogData) {
        _eventDialogList.add(eventDialogData)
    }

    fun checkWelcomeDialog() {
        viewModelScope.launch(Dispatchers.IO) {
                // The welcome bonus of 600 coins is granted once. The flag is cleared before the
                // dialog event is sent, so a later call returns early.
                val shouldShowWelcome: Boolean = dataSyncManager.getShouldShowWelcome()
                if (!shouldShowWelcome) return@launch

                dataSyncManager.increaseCoinsAmount(600)
                dataSyncManager.setShouldShowWelcome(false)
                sendEvent(this, _UiEvent, UiEvent.ShowWelcomeDialog)
            }
    }

    /**
     * Events sent through uiEvent. NoOpEvent and ShowWelcomeDialog carry no data, and the others
     * carry what the activity needs to act on them.
     */
    sealed class UiEvent {
        object NoOpEvent : UiEvent()
        data class OnDestinationChange(val shouldShowBanner : Boolean, val destination: NavDestination) : UiEvent()
        data class NavigateToStartDestination(val eStartDestination: StartDestination) : UiEvent()
        object ShowWelcomeDialog : UiEvent()
        data class ShowEventDialog(val eventDialogData: EventDialogData) : UiEvent()
        data class NavigateToUrlAndCloseApp(val url: String) : UiEvent()
        data class OpenScreen(val screen: ENotificationType.ENotificationScreen) : UiEvent()
    }

    /**
     * Chosen by initGameStart: CHOOSE_LANGUAGE when no language is stored and more than one is
     * supported, otherwise SPLASH.
     */
    enum class StartDestination {
        SPLASH,
        CHOOSE_LANGUAGE,
    }
}
