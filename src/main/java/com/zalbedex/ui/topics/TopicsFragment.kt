/*
 * Shows a screen of topics in a centered, wrapping RecyclerView and turns a stream of view-model
 * events into view updates, navigation, an unlock dialog and purchases. The view model emits
 * UiEvent values on channelTopics, subscribeToViewModel collects them while the fragment is
 * resumed, and updateContent rebuilds the list and the tournament panel. User actions come back
 * through the TopicsAdapter.Listener callbacks and alert-dialog results, and each is forwarded to
 * the view model. Purchase results from purchaseManager.events reach the view model only as
 * Purchased events, and a back-press callback makes leaving take two presses.
 */
package com.zalbedex.ui.topics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zalbedex.databinding.FragmentTopicsBinding
import com.zalbedex.dataClasses.HeaderItem
import com.zalbedex.db.models.TopicModel
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.quizmania.R
import base.BaseBindingFragment
import logging.AppLogger
import adapters.TopicsAdapter
import navigation.navigate
import navigation.navigateTo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import helpers.AppLauncher
import localization.Localizer
import app.analytics.PurchaseManager

class TopicsFragment : BaseBindingFragment<FragmentTopicsBinding>(), TopicsAdapter.Listener {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTopicsBinding
        get() = FragmentTopicsBinding::inflate
    override val layoutDestinationId: Int
        get() = R.id.topicsFragment
    override val headerItem: HeaderItem
        get() = HeaderItem.createMainHeader(getString(R.string.app_name))

    private val viewModel: TopicsFragmentViewModel by viewModels()

    private var adapter: TopicsAdapter? = null

    /**
     * The tournament panel is shown only when showTournament is true. The click listeners are set
     * again on every call, which replaces the ones set before.
     */
    private fun updateContent(list: List<TopicModel>, showTournament: Boolean) {
        setupRecycler(list)

        if (showTournament) {
            binding.llHatsOfProgressLayout.visibility = View.VISIBLE
            binding.tournamentFirstButton.setOnClickListener { viewModel.onTournamentFirstButtonClicked() }
            binding.tournamentSecondButton.setOnClickListener { viewModel.onTournamentSecondButtonClicked() }

            val title = Localizer.localize("tournament_progress")
            binding.hatsOfProgressTournamentNameTV.text = title
        } else {
            binding.llHatsOfProgressLayout.visibility = View.GONE
        }
    }

    /**
     * The empty default lets onRefresh clear the visible list before new topics load. A
     * row-direction flexbox wraps items onto new lines and centers each line.
     */
    private fun setupRecycler(items: List<TopicModel> = emptyList()) {
        val lm = FlexboxLayoutManager(context)
        lm.flexDirection = FlexDirection.ROW
        lm.justifyContent = JustifyContent.CENTER

        binding.rvMain.layoutManager = lm

        // The adapter is created only once per fragment. Later calls reuse it, and every call
        // replaces its items.
        if (adapter == null) {
            adapter = TopicsAdapter(this)

            binding.rvMain.adapter = adapter
            // With PREVENT_WHEN_EMPTY, the RecyclerView holds back its saved scroll state until
            // the adapter has items, so the state is applied once topics arrive.
            binding.rvMain.adapter?.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        } else {
            // The adapter field outlives the view, and onDestroyView detaches the adapter, so a
            // recreated view must be given the existing adapter again.
            binding.rvMain.adapter = adapter
        }
        adapter?.setItems(items)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        lifecycleScope.launch {
            // Collection runs only between resume and pause and restarts on each resume.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.channelTopics.collect {
                    when (it) {
                        is TopicsFragmentViewModel.UiEvent.ShowContent -> {
                            updateContent(it.topics, it.showTournament)
                        }

                        is TopicsFragmentViewModel.UiEvent.Navigate -> {
                            navigateTo(it.destinationId, layoutDestinationId)
                        }

                        is TopicsFragmentViewModel.UiEvent.ShowUnlockDialog -> {
                            showUnlockDialog(it.coinPrice, it.topicName)
                        }

                        is TopicsFragmentViewModel.UiEvent.Purchase -> {
                            purchaseManager.purchase(requireActivity(), it.item)
                        }

                        is TopicsFragmentViewModel.UiEvent.SetTitle -> {
                            binding.titleDescTV.text = it.text
                        }

                        is TopicsFragmentViewModel.UiEvent.UpdateProgress -> {
                            binding.customProgressView.progress = it.progress
                            // For example, a progress of 45 shows the label "45%".
                            binding.customProgressView.labelText = "${it.progress}%"
                        }

                        TopicsFragmentViewModel.UiEvent.OpenTournamentDialog -> {
                            navigateToTournamentDialog()
                        }

                        TopicsFragmentViewModel.UiEvent.OpenTournamentEndDialog -> {
                            navigateToTournamentEndDialog()
                        }

                        // This only makes the panel visible. The buttons keep whatever listeners
                        // updateContent last set.
                        TopicsFragmentViewModel.UiEvent.ShowTournamentLayout -> {
                            binding.llHatsOfProgressLayout.visibility = View.VISIBLE
                        }

                        TopicsFragmentViewModel.UiEvent.OpenLuckyWheel -> {
                            navigateToLuckyWheel()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Every event is logged, but only Purchased events are passed on. Any other event
                // is dropped here.
                purchaseManager.events.collect {
                    AppLogger.logD("TopicsFragment-> purchaseManagerChannel-> event: $it ")
                    if (it is PurchaseManager.Event.Purchased) {
                        viewModel.onItemPurchased(it.item)
                    }
                }
            }
        }
    }

    /**
     * The callback is added with the fragment as its lifecycle owner, so the dispatcher removes it
     * when the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // A second back press within two seconds falls through to the default handling
        activity?.onBackPressedDispatcher?.addCallback(this,
            object : OnBackPressedCallback(true) {

                override fun handleOnBackPressed() {
                    val msg = Localizer.localize("click_again_to_exit_toast_message")
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()

                    // For the next 2000 ms the callback is disabled, and the dispatcher skips it.
                    // The delay runs in lifecycleScope, so it stops if the fragment is destroyed,
                    // and by then the callback is removed anyway.
                    lifecycleScope.launch {
                        isEnabled = false
                        delay(2000)
                        isEnabled = true
                    }
                }
            }
        )
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // The adapter lives longer than the view. Detaching it here stops the adapter from keeping
        // the old RecyclerView alive.
        binding.rvMain.adapter = null
        super.onDestroyView()
    }

    /**
     * The view model is told first, and then AppLauncher opens a fixed external page from the
     * activity.
     */
    override fun onSupportClicked() {
        viewModel.onSupportButtonClicked()
        AppLauncher.openUrl(activity, "http://promo.example")
    }

    /**
     * The list is emptied right away. The fresh topics arrive later as a ShowContent event, which
     * fills it again.
     */
    override fun onRefresh() {
        setupRecycler()
        viewModel.getTopics()
    }

    private fun navigateToLuckyWheel() {
        navigate(R.id.action_global_luckyWheelFragment, layoutDestinationId)
    }

    private fun navigateToTournamentDialog() {
        navigate(R.id.action_global_tournamentDialogFragment, layoutDestinationId)
    }

    private fun navigateToTournamentEndDialog() {
        navigate(R.id.action_global_tournamentEndDialogFragment, layoutDestinationId)
    }

    /**
     * The message gets its arguments in the order coinPrice, then topicName. The UNLOCK_TOPIC type
     * comes back in onAlertDialogAction, so the answer can be matched to this dialog.
     */
    private fun showUnlockDialog(coinPrice: String, topicName: String) {
        showAlertDialog(
            title = Localizer.localize("unlock_topic_dialog_title"),
            message = Localizer.localize(
                key = "unlock_topic_dialog_message",
                args = listOf(
                    coinPrice,
                    topicName
                )
            ),
            positiveText = Localizer.localize("unlock_topic_dialog_positive"),
            negativeText = Localizer.localize("unlock_topic_dialog_negative"),
            image = R.drawable.ic_lock_unlock_dialog,
            dialogType = EAlertDialogType.UNLOCK_TOPIC
        )
    }

    override fun onTopicUnlocked(topicModel: TopicModel) {
        viewModel.onTopicUnlocked(topicModel)
    }

    /**
     * The base class handles the action first, and then the view model gets the dialog type to
     * decide what follows.
     */
    override fun onAlertDialogAction(dialogType: EAlertDialogType) {
        super.onAlertDialogAction(dialogType)
        viewModel.onAlertDialogAction(dialogType)
    }

    /**
     * Playing a topic is reported to the view model as onTopicOpened.
     */
    override fun onTopicPlayed(topicModel: TopicModel) {
        viewModel.onTopicOpened(topicModel)
    }
}
