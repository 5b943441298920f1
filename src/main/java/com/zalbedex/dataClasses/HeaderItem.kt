package com.zalbedex.dataClasses

/** What a screen's header shows: its title, and on the main screen the lucky wheel button. */
data class HeaderItem(val title: String, val showLuckyWheel: Boolean = false) {
    companion object {
        fun createMainHeader(title: String) = HeaderItem(title, showLuckyWheel = true)
    }
}
