/*
 * Gives view models the stored language code and a process-wide channel for coin counter
 * animations. The flow lives in the companion, so an emit from any view model reaches every
 * collector, such as each screen header's coins text.
 */
package com.zalbedex.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.DataSyncManager
import com.zalbedex.enums.ECountAnimAction
import com.zalbedex.enums.ELanguage
import com.zalbedex.enums.getLanguageForCode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

open class BaseViewModel(val dataSyncManager: DataSyncManager) : ViewModel() {

    /** The language code in use; empty until one has been stored. */
    fun getCurrentLanguage(): String = dataSyncManager.currentLanguageCode

    fun getCurrentLanguageCode(): String = dataSyncManager.currentLanguageCode

    fun getLanguageCode(): String = dataSyncManager.currentLanguageCode

    fun getLanguage(): ELanguage = getLanguageCode().getLanguageForCode()

    /** Asks the coins counter on screen to count by amount. */
    fun animateCounter(amount: Int, action: ECountAnimAction, isQuestionCount: Boolean = false) {
        viewModelScope.launch { countAnimations.emit(CountAnimation(amount, action, isQuestionCount)) }
    }

    data class CountAnimation(val amount: Int, val action: ECountAnimAction, val isQuestionCount: Boolean)

    companion object {
        /**
         * No replay: a collector sees only values emitted after it subscribes, and a value emitted
         * with no collector is dropped. Up to 16 values wait for slow collectors before emit
         * suspends.
         */
        private val countAnimations = MutableSharedFlow<CountAnimation>(extraBufferCapacity = 16)
        val countAnimationFlow: SharedFlow<CountAnimation> = countAnimations
    }
}
