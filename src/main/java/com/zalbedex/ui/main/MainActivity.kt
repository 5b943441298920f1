/*
 * Hosts the navigation graph and the ad banner, and turns MainActivityViewModel's events into
 * graph setup, dialogs, outside links and banner visibility. Each creation registers the view
 * model as a lifecycle observer, hands the activity to the ads manager and starts loading ads.
 * Only a fresh start asks the view model for the start destination and the welcome dialog. Both
 * event flows are collected only while the activity is started. A screen asked for by a
 * notification is held in pendingScreen and opened once navigation has left the splash and
 * language screens; this is rechecked at every destination change.
 */
package com.zalbedex.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.analytics.PurchaseManager
import com.zalbedex.databinding.ActivityMainBinding
import com.zalbedex.enums.ENotificationType
import com.zalbedex.managers.adsManager.AdsManager
import com.zalbedex.quizmania.R
import kotlinx.coroutines.launch
import localization.Localizer

/** The start: hosts the navigation graph and the banner, and acts on MainActivityViewModel's events. */
class MainActivity : MainBaseActivity<ActivityMainBinding>() {
    /**
     * This must be set before onCreate, which uses it at once; MarketFragment also reads it from
     * this activity.
     */
    lateinit var adsManager: AdsManager
    lateinit var purchaseManager: PurchaseManager

    private val viewModel: MainActivityViewModel by viewModels()
    private val sharedViewModel: MainSharedViewModel by viewModels()

    /** The destination a screen notification asks for, opened once the language and splash screens are left. */
    private var pendingScreen: Int? = null

    override val bindingInflater: (LayoutInflater) -> ActivityMainBinding = ActivityMainBinding::inflate

    /**
     * The controller is looked up on every read; a fragment in nav_host_fragment that is not a
     * NavHostFragment makes the cast throw.
     */
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
        // The ads manager receives the activity and its lifecycle before any ad is loaded.
        adsManager.attach(this, lifecycle)
        adsManager.loadAds()
        navController.addOnDestinationChangedListener { _, destination, _ ->
            viewModel.onDestinationChanged(destination)
            // the window takes the direction of the app's language, which can change while it is shown
            window.decorView.layoutDirection = applicationContext.resources.configuration.layoutDirection
            // A pending notification screen is retried here, since leaving the splash or language
            // screen is what lets it open.
            openPendingScreen()
        }
        // Both collectors run side by side, stop when the activity stops and start again when it
        // is started.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiEvent.collect { onUiEvent(it) } }
                launch { adsManager.bannerEventFlow.collect { onBannerEvent(it) } }
            }
        }
        // After recreation the restored navigation state is kept, so the start destination and the
        // welcome check are not repeated.
        if (savedInstanceState == null) {
            viewModel.start()
            viewModel.checkWelcomeDialog()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        viewModel.onNewIntent(intent)
    }

    private fun onUiEvent(event: MainActivityViewModel.UiEvent) {
        when (event) {
            MainActivityViewModel.UiEvent.NoOpEvent -> Unit
            is MainActivityViewModel.UiEvent.NavigateToStartDestination -> {
                // The start destination is set before the graph is assigned, because assigning it
                // navigates to the start right away. SPLASH opens the splash; any other value
                // opens language choice.
                val graph = navController.navInflater.inflate(R.navigation.nav_graph)
                graph.setStartDestination(
                    if (event.eStartDestination == MainActivityViewModel.StartDestination.SPLASH) R.id.splashFragment
                    else R.id.chooseLanguageFragment
                )
                navController.graph = graph
            }
            is MainActivityViewModel.UiEvent.OnDestinationChange ->
                binding.bannerContainer.visibility = if (event.shouldShowBanner) View.VISIBLE else View.GONE
            MainActivityViewModel.UiEvent.ShowWelcomeDialog ->
                showDialog(Localizer.localize("welcome_dialog_title"), Localizer.localize("welcome_dialog_message"))
            is MainActivityViewModel.UiEvent.ShowEventDialog ->
                showDialog(event.eventDialogData.title, event.eventDialogData.message)
            is MainActivityViewModel.UiEvent.NavigateToUrlAndCloseApp -> {
                // The URL opens in whatever app handles it, and then this activity finishes.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
                finish()
            }
            is MainActivityViewModel.UiEvent.OpenScreen -> {
                // MARKET maps to the market screen; every other notification screen goes to
                // topics. The target is stored first so that it waits until navigation allows it.
                pendingScreen = if (event.screen == ENotificationType.ENotificationScreen.MARKET) R.id.marketFragment else R.id.topicsFragment
                openPendingScreen()
            }
        }
    }

    /**
     * While there is no current destination, or the splash or language screen is showing, this
     * returns and keeps pendingScreen for a later try. Otherwise pendingScreen is cleared before
     * posting, so each request opens at most once.
     */
    private fun openPendingScreen() {
        val screen = pendingScreen ?: return
        val current = navController.currentDestination?.id ?: return
        if (current == R.id.splashFragment || current == R.id.chooseLanguageFragment) return
        pendingScreen = null
        // posted: the splash may still be taking its steps, and this may run inside a destination change
        binding.root.post {
            // If the target is already current, nothing happens. If it is on the back stack, the
            // stack is popped back to it and it is kept. Otherwise it is navigated to as a new
            // entry.
            if (navController.currentDestination?.id != screen && !navController.popBackStack(screen, false)) navController.navigate(screen)
        }
    }

    private fun onBannerEvent(event: AdsManager.BannerEvent) {
        when (event) {
            is AdsManager.BannerEvent.OnBannerCreated -> {
                // The container is cleared so that it holds only one banner. The adView is
                // detached from any earlier parent, since a view that still has a parent cannot be
                // added again.
                binding.bannerContainer.removeAllViews()
                (event.adView.parent as? android.view.ViewGroup)?.removeView(event.adView)
                binding.bannerContainer.addView(event.adView)
            }
            is AdsManager.BannerEvent.OnBannerHeightMeasured -> sharedViewModel.onBannerHeightMeasured(event.bannerHeight)
            is AdsManager.BannerEvent.ForceShowBannerContainer ->
                binding.bannerContainer.visibility = if (event.shouldShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each dialog's OK asks the view model for the next event dialog, so the welcome and event
     * dialogs appear one after another rather than stacked.
     */
    private fun showDialog(title: String, message: String) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.showNextEventDialog() }
            .show()
    }
}
