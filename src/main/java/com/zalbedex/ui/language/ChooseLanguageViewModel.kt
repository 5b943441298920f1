package com.zalbedex.ui.language

import androidx.lifecycle.viewModelScope
import app.analytics.DataSyncManager
import com.zalbedex.base.BaseViewModel
import com.zalbedex.enums.ELanguage
import config.AppConfig
import kotlinx.coroutines.launch

class ChooseLanguageViewModel(dataSyncManager: DataSyncManager) : BaseViewModel(dataSyncManager) {
    val languages: List<ELanguage> = AppConfig.getSupportedLanguages()

    /**
     * Stores the picked language, then onStored runs. Another language than the current one gets
     * its quiz data from the splash: the stored data version goes back to 0.
     */
    fun onLanguagePicked(language: ELanguage, onStored: () -> Unit) {
        viewModelScope.launch {
            if (language.code != getLanguageCode()) dataSyncManager.setDbVersion(0)
            dataSyncManager.setCurrentLanguageCode(language.code)
            onStored()
        }
    }
}
