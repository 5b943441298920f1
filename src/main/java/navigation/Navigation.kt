package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/**
 * Navigates by an action only while the current destination is still layoutDestinationId, so a
 * second tap or a late event cannot navigate twice or from another screen.
 */
fun Fragment.navigate(actionId: Int, layoutDestinationId: Int) {
    val navController = findNavController()
    if (navController.currentDestination?.id == layoutDestinationId) navController.navigate(actionId)
}

/** The same, for directions that carry arguments. */
fun Fragment.navigateTo(directions: NavDirections, layoutDestinationId: Int) {
    val navController = findNavController()
    if (navController.currentDestination?.id == layoutDestinationId) navController.navigate(directions)
}
