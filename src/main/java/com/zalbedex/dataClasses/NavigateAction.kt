package com.zalbedex.dataClasses

import androidx.annotation.IdRes
import androidx.navigation.NavDirections

/** One step of a navigation path: [directions] is taken from the destination [destinationId]. */
data class NavigateAction(val directions: NavDirections, @IdRes val destinationId: Int)
