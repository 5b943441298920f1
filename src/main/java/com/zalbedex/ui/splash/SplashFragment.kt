package com.zalbedex.ui.splash

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import cc.SplashDirections
import com.zalbedex.base.AppFragment
import com.zalbedex.quizmania.R
import kotlinx.coroutines.launch

class SplashFragment : AppFragment(R.layout.fragment_splash) {
    enum class NavigateTo { MAIN, QUESTION, QUESTION_FTD }

    private val viewModel: SplashFragmentViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected only while started, so no navigation is committed after the state is saved.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationEventsFlow.collect { state ->
                    if (state is SplashFragmentViewModel.ViewState.NavigateForward) navigateForward(state)
                }
            }
        }
    }

    private fun navigateForward(state: SplashFragmentViewModel.ViewState.NavigateForward) {
        val navController = findNavController()
        if (state.eNavigateTo == NavigateTo.MAIN) {
            navController.navigate(SplashDirections.splashAction())
            return
        }
        // Each step is taken from the destination it names, while that destination has the action:
        // the last step, into the question, has no destination in this graph and is left out.
        state.navigateActions.forEach { action ->
            val destination = navController.currentDestination
            if (destination?.id == action.destinationId && destination.getAction(action.directions.actionId) != null) {
                navController.navigate(action.directions)
            }
        }
    }
}
