/*
 * Builds and drives the coin market screen. init runs on the IO dispatcher and collects the rows
 * in a fixed order: coin bundles, promoted games, a rewarded-video row, social rows for installed
 * apps, then language rows. It hands the finished list to the UI as an InitComplete action. Clicks
 * come back through the public on... methods, which update stored flags and coins through
 * dataSyncManager and reply with MarketAction events on one channel. Social rewards are stored at
 * click time but only shown later, when grantPendingReward consumes the matching pending flag;
 * that call also reports promoted games installed since the list was built.
 */
package com.zalbedex.ui.market

import android.app.Application
import android.graphics.Color
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.MarketNormalRowItem
import com.zalbedex.dataClasses.MarketOurGameRowItem
import com.zalbedex.dataClasses.MarketUi
import com.zalbedex.dataClasses.RewardVideoData
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.GameModel
import com.zalbedex.enums.ECountAnimAction
import com.zalbedex.enums.EMarketNormalRowType
import com.zalbedex.enums.ERewardedAdType
import com.zalbedex.enums.ESocialNetwork
import com.zalbedex.enums.getLanguageForCode
import com.zalbedex.managers.adsManager.AdsManager
import com.zalbedex.quizmania.R
import config.AppConfig
import events.sendEvent
import helpers.AppLauncher
import localization.Localizer
import helpers.MarketItemsProvider
import items.MarketItem
import app.analytics.AnalyticsEventsManager
import app.analytics.DataSyncManager
import app.analytics.PurchaseManager
import managers.SoundManager
import app.question.MarketRepository
import logging.AppLogger
import utils.isAppInstalled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the market list and the per-network pending-reward flags for one screen; every outgoing
 * signal to the UI is a MarketAction sent through _actionChannel.
 */
class MarketFragmentViewModel(
    private val application: Application,
    dataSyncManager: DataSyncManager,
    private val analyticsEventsManager: AnalyticsEventsManager,
    private val adsManager: AdsManager,
    private val soundManager: SoundManager,
    private val purchaseManager: PurchaseManager,
    kingimDb: KingimDatabase,
) : BaseViewModel(
    dataSyncManager
) {
    /**
     * A Channel created with no capacity is a rendezvous channel, and receiveAsFlow hands each
     * action to only one collector, so actions are not replayed to a later or second collector.
     */
    private val _actionChannel = Channel<MarketAction>()
    val actionFlow = _actionChannel.receiveAsFlow()
    private val marketRepository: MarketRepository = kingimDb.getMarketRepository()
    /**
     * Keeps the same list object that init fills, so notifyGamesDownloaded and getMarketItems see
     * the full list once init has finished adding to it.
     */
    private var marketItems: List<MarketItem> = mutableListOf()
    /**
     * The four pending flags are set by the matching on...Clicked method after the coins are
     * stored, and are cleared one per call by grantPendingReward.
     */
    private var facebookRewardPending = false
    private var instagramRewardPending = false
    private var tiktokRewardPending = false
    private var whatsappRewardPending = false

    fun init() {
        // Everything below runs on IO because the repository query, the DataSyncManager reads and
        // the installed-app checks are suspend or blocking calls.
        viewModelScope.launch(Dispatchers.IO) {
            AppLogger.log("MarketFragmentViewModel-> init-> Whatsapp Share Url: ${AppConfig.getWhatsappShareUrl()}")
            purchaseManager.startConnection()
            val marketData: MutableList<MarketItem> = mutableListOf()
            // setMarketItems stores this reference without copying it, so the addAll and add calls
            // below also fill marketItems.
            setMarketItems(marketData)
            // The ads-enabled flag is passed in so the bundle provider can vary the coin bundles
            // it returns.
            val coinsBundles = MarketItemsProvider.getCoinsBundles(dataSyncManager, dataSyncManager.getAdsEnabled())
            val ourGames = getOurGames()
            marketData.addAll(coinsBundles)
            // The promoted-games block is added only when at least one stored game passed the
            // filter in getOurGames.
            if (ourGames.isNotEmpty()) {
                marketData.addAll(ourGames)
            }
            //Add watch video ad row
            val watchVideoString = Localizer.localize("watch_video_text")
            // This row's 60 coins match the rewardAmount that onNormalRowClicked puts in
            // RewardVideoData for REWARDED_VIDEO, so the shown value and the granted value agree.
            val rewardedVideoItem = MarketNormalRowItem(
                type = EMarketNormalRowType.REWARDED_VIDEO,
                coinsValue = 60,
                marketUi = MarketUi(
                    text = watchVideoString,
                    textColorId = ContextCompat.getColor(application, R.color.market_item_text_color),
                    backgroundColorId = ContextCompat.getColor(application, R.color.market_item_background_color),
                    iconDrawableId = R.drawable.ic_video,
                    imageColor = -1
                )
            )
            marketData.add(MarketItem.NormalItem(rewardedVideoItem))
            // Each social row is listed only if its app is installed, and isClaimed comes from the
            // stored flag, so a row already rewarded still appears but marked claimed.
            if (isAppInstalled(application, ESocialNetwork.WHATSAPP.packageName)) {
                val shareOnWhatsapp = Localizer.localize("share_on_whatsapp")
                val whatsappSocialItem = MarketNormalRowItem(
                    type = EMarketNormalRowType.WHATSAPP,
                    coinsValue = 200,
                    isClaimed = dataSyncManager.getRewardedForShareWhatsapp(),
                    marketUi = MarketUi(
                        text = shareOnWhatsapp,
                        textColorId = -1,
                        backgroundColorId = ContextCompat.getColor(application, R.color.dark_green),
                        iconDrawableId = R.drawable.ic_whatsapp
                    )
                )
                marketData.add(MarketItem.NormalItem(whatsappSocialItem))
            }
            if (isAppInstalled(application, ESocialNetwork.FACEBOOK.packageName)) {
                val likeOnFacebook = Localizer.localize("like_on_facebook")
                val facebookSocialItem = MarketNormalRowItem(
                    type = EMarketNormalRowType.FACEBOOK,
                    coinsValue = 200,
                    isClaimed = dataSyncManager.getRewardForLikeFacebook(),
                    marketUi = MarketUi(
                        text = likeOnFacebook,
                        textColorId = -1,
                        backgroundColorId = ContextCompat.getColor(application, R.color.facebook_color),
                        iconDrawableId = R.drawable.ic_facebook
                    )
                )
                marketData.add(MarketItem.NormalItem(facebookSocialItem))
            }
            if (isAppInstalled(application, ESocialNetwork.INSTAGRAM.packageName)) {
                val followOnInstagram = Localizer.localize("follow_on_instagram")
                val instagramSocialItem = MarketNormalRowItem(
                    type = EMarketNormalRowType.INSTAGRAM,
                    coinsValue = 200,
                    isClaimed = dataSyncManager.getRewardForFollowInstagram(),
                    marketUi = MarketUi(
                        text = followOnInstagram,
                        textColorId = -1,
                        backgroundColorId = ContextCompat.getColor(application, R.color.instagram_color),
                        iconDrawableId = R.drawable.ic_instagram
                    )
                )
                marketData.add(MarketItem.NormalItem(instagramSocialItem))
            }
            // TikTok counts as installed if either the regular or the lite package is present; the
            // same test guards the click in onNormalRowClicked.
            if (isAppInstalled(application, ESocialNetwork.TIKTOK.packageName) ||
                isAppInstalled(application, ESocialNetwork.TIKTOK_LITE.packageName)
            ) {
                val followOnTiktok = Localizer.localize("follow_on_tiktok")
                val tiktokSocialItem = MarketNormalRowItem(
                    type = EMarketNormalRowType.TIKTOK,
                    coinsValue = 200,
                    isClaimed = dataSyncManager.getRewardForFollowTiktok(),
                    marketUi = MarketUi(
                        text = followOnTiktok,
                        textColorId = -1,
                        backgroundColorId = Color.BLACK,
                        iconDrawableId = R.drawable.ic_tiktok
                    )
                )
                marketData.add(MarketItem.NormalItem(tiktokSocialItem))
            }
            val languageRows = MarketItemsProvider.getLanguageRows(application, dataSyncManager)
            marketData.addAll(languageRows)
            // The list is sent whole after all rows are added, so the UI never receives a partly
            // built market.
            sendEvent(_actionChannel, MarketAction.InitComplete(marketData))
        }
    }

    fun onProductPurchaseRequested(productId: String) {
        // Only forwards the product id to the UI as an action; this method starts no billing call
        // itself.
        viewModelScope.sendEvent(_actionChannel, MarketAction.PurchaseCoins(productId))
    }

    /**
     * Only starts the counter animation; it does not change the stored coin amount, unlike the
     * social and game rewards, which call increaseCoinsAmount.
     */
    fun rewardCoins(amount: Int) {
        animateCounter(amount, ECountAnimAction.INCREASE)
    }

    /**
     * whatsappShareText is used only by the WHATSAPP branch. Every social branch rechecks that the
     * app is installed, because it may have been removed since init built the rows, and then
     * passes on whether the launcher reported a share request.
     */
    fun onNormalRowClicked(normalRowType: EMarketNormalRowType, whatsappShareText: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (normalRowType) {
                EMarketNormalRowType.FACEBOOK -> {
                    if (isAppInstalled(application, ESocialNetwork.FACEBOOK.packageName)) {
                        val fbPageId = dataSyncManager.getFbPageId()
                        val shareRequested = AppLauncher.shareFacebook(application, fbPageId)
                        onFacebookClicked(shareRequested)
                    }
                }
                EMarketNormalRowType.INSTAGRAM -> {
                    if (isAppInstalled(application, ESocialNetwork.INSTAGRAM.packageName)) {
                        val igUsername = dataSyncManager.getIgUsername()
                        val shareRequested = AppLauncher.shareInstagram(application, igUsername)
                        onInstagramClicked(shareRequested)
                    }
                }
                EMarketNormalRowType.TIKTOK -> {
                    if (isAppInstalled(application, ESocialNetwork.TIKTOK.packageName) ||
                        isAppInstalled(application, ESocialNetwork.TIKTOK_LITE.packageName)
                    ) {
                        val tiktokUsername = dataSyncManager.getTiktokUsername()
                        val shareRequested = AppLauncher.shareTiktok(application, tiktokUsername)
                        onTiktokClicked(shareRequested)
                    }
                }
                EMarketNormalRowType.WHATSAPP -> {
                    if (isAppInstalled(application, ESocialNetwork.WHATSAPP.packageName)) {
                        val shareRequested = AppLauncher.shareWhatsapp(application, whatsappShareText)
                        onWhatsappClicked(shareRequested)
                    }
                }
                // Asks the UI to show the ad; no coins are granted here.
                EMarketNormalRowType.REWARDED_VIDEO -> {
                    val rewardVideoData = RewardVideoData(
                        eRewardedAdType = ERewardedAdType.EXTRA_COINS,
                        rewardAmount = 60,
                        rewardedType = "extra_coins_market"
                    )
                    sendEvent(_actionChannel, MarketAction.ShowRewardedAd(rewardVideoData))
                }
                else -> {
                }
            }
        }
    }

    /**
     * Keeps only games that are both available and supported, in repository order. A missing title
     * for the current language becomes an empty string. The icon URL is iconBaseUrl and image
     * joined with no separator added, so the base value must already end in one.
     */
    private suspend fun getOurGames(): List<MarketItem> {
        val ourGames = mutableListOf<MarketItem>()
        val currentLanguageCode = getCurrentLanguageCode().getLanguageForCode()
        val storedGames = marketRepository.getGames()
        for (game in storedGames) {
            if (game.available && game.isSupported) {
                val gameName = game.titleMap[currentLanguageCode.code] ?: ""
                val gameIconUrl = dataSyncManager.iconBaseUrl + game.image
                val isDownloaded = isAppInstalled(application, game.packageName)
                val marketGameRow = MarketOurGameRowItem(
                    gameModel = game,
                    title = gameName,
                    imageUrl = gameIconUrl,
                    isDownloaded = isDownloaded
                )
                ourGames.add(MarketItem.OurGameItem(marketGameRow))
            }
        }
        return ourGames
    }

    /**
     * The reward is granted at most once: it is skipped if the stored flag is already true or the
     * share was not requested. Setting the flag before adding 200 coins means a second click finds
     * it true and adds nothing. The other three handlers follow the same pattern with their own
     * flag and analytics call.
     */
    private suspend fun onFacebookClicked(shareRequested: Boolean) {
        if (!dataSyncManager.getRewardForLikeFacebook()) {
            if (shareRequested) {
                facebookRewardPending = true
                dataSyncManager.setRewardForLikeFacebook(true)
                dataSyncManager.increaseCoinsAmount(200)
                analyticsEventsManager.logSocialSupport("facebook")
            }
        }
    }

    private suspend fun onInstagramClicked(shareRequested: Boolean) {
        if (!dataSyncManager.getRewardForFollowInstagram()) {
            if (shareRequested) {
                instagramRewardPending = true
                dataSyncManager.setRewardForFollowInstagram(true)
                dataSyncManager.increaseCoinsAmount(200)
                analyticsEventsManager.logSocialSupport("instagram")
            }
        }
    }

    private suspend fun onTiktokClicked(shareRequested: Boolean) {
        if (!dataSyncManager.getRewardForFollowTiktok()) {
            if (shareRequested) {
                tiktokRewardPending = true
                dataSyncManager.setRewardForFollowTiktok(true)
                dataSyncManager.increaseCoinsAmount(200)
                analyticsEventsManager.logSocialSupport("tiktok")
            }
        }
    }

    /**
     * Logs a game share rather than social support, unlike the other three networks.
     */
    private suspend fun onWhatsappClicked(shareRequested: Boolean) {
        if (!dataSyncManager.getRewardedForShareWhatsapp()) {
            if (shareRequested) {
                whatsappRewardPending = true
                dataSyncManager.setRewardedForShareWhatsapp(true)
                dataSyncManager.increaseCoinsAmount(200)
                analyticsEventsManager.logShareGame("whatsapp")
            }
        }
    }

    /**
     * The when branches are tested in order, so only the first pending flag is consumed per call.
     * For example, with Instagram and WhatsApp both pending, one call rewards Instagram and a
     * second call rewards WhatsApp. Coins were already stored at click time, so this only plays
     * the sound, marks the row and animates +200.
     */
    fun grantPendingReward() {
        when {
            facebookRewardPending -> {
                soundManager.playSound("reward")
                viewModelScope.sendEvent(_actionChannel, MarketAction.OnNormalRowRewarded(EMarketNormalRowType.FACEBOOK))
                animateCounter(200, ECountAnimAction.INCREASE)
                facebookRewardPending = false
            }
            instagramRewardPending -> {
                soundManager.playSound("reward")
                viewModelScope.sendEvent(_actionChannel, MarketAction.OnNormalRowRewarded(EMarketNormalRowType.INSTAGRAM))
                animateCounter(200, ECountAnimAction.INCREASE)
                instagramRewardPending = false
            }
            tiktokRewardPending -> {
                soundManager.playSound("reward")
                viewModelScope.sendEvent(_actionChannel, MarketAction.OnNormalRowRewarded(EMarketNormalRowType.TIKTOK))
                animateCounter(200, ECountAnimAction.INCREASE)
                tiktokRewardPending = false
            }
            whatsappRewardPending -> {
                soundManager.playSound("reward")
                viewModelScope.sendEvent(_actionChannel, MarketAction.OnNormalRowRewarded(EMarketNormalRowType.WHATSAPP))
                animateCounter(200, ECountAnimAction.INCREASE)
                whatsappRewardPending = false
            }
        }
        // Runs even when no reward was pending, so each call also rescans the promoted games.
        notifyGamesDownloaded(marketItems)
    }

    /**
     * Reports positions of games that were marked not downloaded when built but are installed now;
     * the flag on the item itself is not changed here. For example, with two bundles, then an
     * uninstalled game at 2 that is now installed, then a game already installed at 3, the event
     * carries [2]. An event is sent even when no index matches, but only if the list is not empty.
     */
    private fun notifyGamesDownloaded(marketData: List<MarketItem>?) {
        if (marketData.isNullOrEmpty())
            return
        val indexList: MutableList<Int> = mutableListOf()
        // toList copies the list before iterating, so a change to marketItems during the loop does
        // not affect this pass.
        marketData.toList().forEachIndexed { index, marketItem ->
            if (marketItem is MarketItem.OurGameItem) {
                val packageName = marketItem.item.gameModel.packageName
                if (!marketItem.item.isDownloaded &&
                    isAppInstalled(application, packageName)
                ) {
                    indexList.add(index)
                }
            }
        }
        viewModelScope.sendEvent(_actionChannel, MarketAction.OnGameDownloaded(indexList))
    }

    /**
     * The two coroutines are launched independently, so the repository claim and the coin increase
     * have no set order between them; the reward amount comes from the game model.
     */
    fun onGameClaimed(gameModel: GameModel) {
        viewModelScope.launch(Dispatchers.IO) {
            marketRepository.claimGame(gameModel.id)
        }
        viewModelScope.launch(Dispatchers.IO) {
            soundManager.playSound("reward")
            analyticsEventsManager.logDownloadRewardedGame(gameModel.id)
            dataSyncManager.increaseCoinsAmount(gameModel.rewardAmount)
            animateCounter(gameModel.rewardAmount, ECountAnimAction.INCREASE)
        }
    }

    /**
     * Falls back to the store listing when the package is no longer installed.
     */
    fun onOpenGameClicked(packageName: String) {
        if (isAppInstalled(application, packageName)) {
            AppLauncher.launchApp(application, packageName)
        } else {
            AppLauncher.openStore(application, packageName)
        }
    }

    /**
     * An amount of zero or less skips the animation but still sends OnCoinsAdded; the premium path
     * relies on this by passing 0.
     */
    fun addCoins(amount: Int) {
        if (amount > 0) {
            animateCounter(amount, ECountAnimAction.INCREASE)
        }
        viewModelScope.sendEvent(_actionChannel, MarketAction.OnCoinsAdded)
    }

    /**
     * The store is opened on the calling thread at once; the stored rated flag, analytics and the
     * UI action follow on IO.
     */
    fun onRankUsClicked() {
        AppLauncher.openStore(application, "com.zalbedex.quizmania")
        viewModelScope.launch(Dispatchers.IO) {
            dataSyncManager.setRatedUs(true)
            analyticsEventsManager.logRating("market")
            sendEvent(_actionChannel, MarketAction.OnRankUsRequested)
        }
    }

    fun getMarketItems(): List<MarketItem> {
        return marketItems
    }

    fun onRefreshRequested() {
        viewModelScope.sendEvent(_actionChannel, MarketAction.OnRefreshRequested)
    }

    /**
     * All signals the UI receives from this view model; the object variants carry no data and mean
     * only that the event happened.
     */
    sealed class MarketAction {
        data class InitComplete(val marketData: List<MarketItem>) : MarketAction()
        data class ShowRewardedAd(val rewardVideoData: RewardVideoData) : MarketAction()
        data class OnNormalRowRewarded(val marketNormalRowType: EMarketNormalRowType) : MarketAction()
        data class OnGameDownloaded(val itemIndexToNotify: List<Int>) : MarketAction()
        data class PurchaseCoins(val productId: String) : MarketAction()
        object OnCoinsAdded : MarketAction()
        object OnRankUsRequested : MarketAction()
        object OnRefreshRequested : MarketAction()
    }

    fun setMarketItems(marketData: MutableList<MarketItem>) {
        this.marketItems = marketData
    }

    /**
     * Toggles the premium state in the ads manager from the boolean passed in. The granted path
     * also triggers OnCoinsAdded through addCoins(0) with no coin change.
     */
    fun onPremiumPurchaseLongClicked(premium: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            dataSyncManager.setTutorialDone(premium)
            var toastMessage = "Boom - you are premium!"
            if (!premium) {
                adsManager.onPremiumCancelled()
                toastMessage = "Sorry! you are no longer a premium user!"
            } else {
                adsManager.onPremiumPurchased()
                addCoins(0)
            }
            // The Toast is built and shown on the Main dispatcher, since the surrounding coroutine
            // runs on IO.
            withContext(Dispatchers.Main) {
                val duration = Toast.LENGTH_LONG
                val toast = Toast.makeText(application, toastMessage, duration)
                toast.show()
            }
        }

    }
}
