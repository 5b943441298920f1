/*
 * Holds the lucky wheel's state and sends one-off UI events through a channel. A spin first checks
 * the stored spin amount: with none left it asks for the free-spin dialog instead. Otherwise it
 * uses one spin, counts it, logs it, picks a slice by weight and grants that prize, then reports
 * the won index followed by the new spin count. The spin count is also re-sent at start and
 * whenever a lucky-wheel spin rewarded ad closes.
 */
package com.zalbedex.ui.luckywheel

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventsManager
import app.analytics.DataSyncManager
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.RewardVideoData
import com.zalbedex.enums.ECountAnimAction
import com.zalbedex.enums.ELuckyItem
import com.zalbedex.enums.ERewardedAdType
import com.zalbedex.enums.TYPE
import com.zalbedex.enums.toLuckyItemList
import com.zalbedex.managers.adsManager.AdsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import luckywheel.LuckyItem
import kotlin.random.Random

/** The lucky wheel: a spin takes one of the stored spins, picks a slice by its target percent and grants it. */
class LuckyWheelViewModel(
    dataSyncManager: DataSyncManager,
    private val analyticsEventsManager: AnalyticsEventsManager,
    private val adsManager: AdsManager,
    private val random: Random = Random.Default,
) : BaseViewModel(dataSyncManager) {
    /**
     * The index picked from this list is also used to index ELuckyItem.values(), so both must list
     * the slices in the same order.
     */
    val luckyItems: List<LuckyItem> = toLuckyItemList()

    /**
     * With UNLIMITED buffering, send never suspends and events wait until the fragment collects;
     * receiveAsFlow hands each event to a single collector.
     */
    private val _uiEvent = Channel<UiEvent>(Channel.UNLIMITED)
    val uiEvent = _uiEvent.receiveAsFlow()

    init {
        showSpins()
        viewModelScope.launch {
            // Any close of the lucky-wheel spin ad re-reads the stored amount, whether or not it
            // paid out, so a rewarded spin appears in the label.
            adsManager.adEventFlow.collect {
                if (it is AdsManager.AdEvent.OnLuckyWheelSpinRewardedAdClosed) showSpins()
            }
        }
    }

    private fun showSpins() {
        // The stored amount is read on the IO dispatcher, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            _uiEvent.send(UiEvent.ShowSpins(dataSyncManager.getLuckyWheelSpinAmount()))
        }
    }

    fun onSpinClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            // A zero or negative count opens the free-spin dialog; nothing is used, counted or
            // logged in that case.
            if (dataSyncManager.getLuckyWheelSpinAmount() <= 0) {
                _uiEvent.send(UiEvent.ShowFreeSpinDialog)
                return@launch
            }
            // The spin is taken before the draw and grant, so a spins prize adds to the reduced
            // count; for example, with 1 spin and a prize of 2 spins, 1 − 1 + 2 = 2 is shown.
            dataSyncManager.decrementLuckyWheelSpinAmount()
            dataSyncManager.incrementLuckyWheelSpinCounter()
            analyticsEventsManager.logSpinWheel()
            val index = pickIndex(luckyItems, random)
            grant(ELuckyItem.values()[index])
            // The result is sent before the new count, and the channel keeps that order for the
            // collector.
            _uiEvent.send(UiEvent.ShowResult(index))
            _uiEvent.send(UiEvent.ShowSpins(dataSyncManager.getLuckyWheelSpinAmount()))
        }
    }

    /**
     * COINS adds the amount and starts an INCREASE counter animation. SPINS adds one spin per
     * unit, so an amount of 3 makes three increments. PREMIUM marks the tutorial done and tells
     * the ads manager that premium was bought.
     */
    private suspend fun grant(prize: ELuckyItem) {
        when (prize.type) {
            TYPE.COINS -> {
                dataSyncManager.increaseCoinsAmount(prize.amount)
                animateCounter(prize.amount, ECountAnimAction.INCREASE)
            }
            TYPE.SPINS -> repeat(prize.amount) { dataSyncManager.incrementLuckyWheelSpinAmount() }
            TYPE.PREMIUM -> {
                dataSyncManager.setTutorialDone(true)
                adsManager.onPremiumPurchased()
            }
        }
    }

    /** The FREE_SPIN dialog's yes: a rewarded ad, whose reward is one more spin. */
    fun onFreeSpinAccepted() {
        adsManager.showRewardedAd(RewardVideoData(ERewardedAdType.LUCKY_WHEEL_SPIN, 0, "lucky_wheel_spin"))
    }

    sealed class UiEvent {
        data class ShowSpins(val amount: Int) : UiEvent()
        data class ShowResult(val index: Int) : UiEvent()
        object ShowFreeSpinDialog : UiEvent()
    }

    companion object {
        /** Each slice wins with its share of the summed target percents. */
        fun pickIndex(items: List<LuckyItem>, random: Random): Int {
            // The roll lies in [0, sum of targetPercent), and the loop subtracts each weight until
            // the roll falls inside a slice, so the weights need not total 100. For example, with
            // weights 50, 30, 20 the sum is 100; a roll of 65 is ≥ 50, leaving 15, which is < 30,
            // so index 1 wins. nextInt throws IllegalArgumentException if the sum is 0 or less.
            var roll = random.nextInt(items.sumOf { it.targetPercent })
            items.forEachIndexed { index, item ->
                if (roll < item.targetPercent) return index
                roll -= item.targetPercent
            }
            // Fallback so that the function always ends with an index.
            return items.lastIndex
        }
    }
}
