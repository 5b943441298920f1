package com.zalbedex.dataClasses

/** The loading row: shows its spinner while isLoading. */
data class LoadingStateItem(val isLoading: Boolean = true)
