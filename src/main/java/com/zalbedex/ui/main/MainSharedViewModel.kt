package com.zalbedex.ui.main

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What MainActivity shares with the screens it hosts: the banner's measured height. */
class MainSharedViewModel : ViewModel() {
    private val _bannerHeight = MutableStateFlow(0)
    val bannerHeight: StateFlow<Int> = _bannerHeight

    fun onBannerHeightMeasured(height: Int) {
        _bannerHeight.value = height
    }
}
