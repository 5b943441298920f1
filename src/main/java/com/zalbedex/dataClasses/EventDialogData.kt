package com.zalbedex.dataClasses

/** A dialog MainActivity shows after the coins counter has finished counting. */
data class EventDialogData(val title: String, val message: String)
