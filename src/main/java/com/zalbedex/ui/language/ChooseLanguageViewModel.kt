package com.zalbedex.ui.language

import androidx.lifecycle.viewModelScope
import app.analytics.DataSyncManager
import com.zalbedex.base.BaseViewModel
import com.zalbedex.enums.ELanguage
import config.AppConfig
import kotlinx.coroutines.launch

class ChooseLanguageViewModel(dataSyncManager: DataSyncManager) : BaseViewModel(dataSyncManager) {
    val languages: List<ELanguage> = AppConfig.getSupportedLanguages()

    /** Stores the picked language, then onStored runs. */
    fun onLanguagePicked(language: ELanguage, onStored: () -> Unit) {
        viewModelScope.launch {
            dataSyncManager.setCurrentLanguageCode(language.code)
            onStored()
        }
    }
}
