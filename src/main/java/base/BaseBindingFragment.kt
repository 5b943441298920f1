/*
 * Lays out each screen as a vertical page: the shared header sits on top and the subclass's
 * binding fills the rest. The header's buttons lead to navigation or to the open hooks.
 * subscribeToViewModel runs once per fragment in onCreate, while onRefresh runs after each new
 * view and on the refresh button. The coins text starts from the stored amount and then follows
 * BaseViewModel's shared count-animation flow.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.analytics.PurchaseManager
import com.zalbedex.App
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.HeaderItem
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.enums.ECountAnimAction
import com.zalbedex.quizmania.R
import com.zalbedex.ui.main.MainActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import kotlinx.coroutines.launch
import logging.AppLogger
import navigation.navigate

/**
 * A screen of MainActivity's navigation: the header (title, coins and their button to the market,
 * support, refresh) above the screen's own view binding. View models come from the app's graph.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    /**
     * Called with the page as parent and false for attaching, because onCreateView adds the root
     * itself with its own layout params.
     */
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
    abstract val layoutDestinationId: Int
    abstract val headerItem: HeaderItem

    private var _binding: VB? = null
    /**
     * Set only between onCreateView and onDestroyView; reading it outside that span throws
     * NullPointerException.
     */
    val binding: VB
        get() = _binding!!

    /**
     * Needs the fragment to be attached to a MainActivity; any other host makes the cast throw.
     */
    val purchaseManager: PurchaseManager
        get() = (requireActivity() as MainActivity).purchaseManager

    /**
     * View models that the activity component knows are built from the app's graph; all others go
     * to the fragment's usual factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Once per fragment: collectors follow the fragment's lifecycle, not each view's.
        subscribeToViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val header = inflater.inflate(R.layout.view_header, page, false)
        page.addView(header)
        _binding = bindingInflater(inflater, page, false)
        // Height 0 with weight 1 gives the binding's root all the height the header leaves; the
        // header's own height comes from its layout.
        page.addView(binding.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        bindHeader(header)
        return page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every new view, so a screen that comes back from the back stack reloads.
        onRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view so the fragment does not hold it while it is on the back stack.
        _binding = null
    }

    private fun bindHeader(header: View) {
        header.findViewById<TextView>(R.id.headerTitleTV).text = headerItem.title
        bindCoins(header.findViewById(R.id.headerCoinsTV))
        header.findViewById<ImageButton>(R.id.headerCoinsButton).setOnClickListener {
            navigate(R.id.action_global_marketFragment, layoutDestinationId)
        }
        header.findViewById<ImageButton>(R.id.headerSupportButton).setOnClickListener { onSupportClicked() }
        header.findViewById<ImageButton>(R.id.headerRefreshButton).setOnClickListener { onRefresh() }
        header.findViewById<ImageButton>(R.id.headerLuckyWheelButton).apply {
            // Only headers built with showLuckyWheel true, such as createMainHeader's, show this
            // button; GONE also frees its space.
            visibility = if (headerItem.showLuckyWheel) View.VISIBLE else View.GONE
            setOnClickListener { navigate(R.id.action_global_luckyWheelFragment, layoutDestinationId) }
        }
    }

    /** The stored coins, then moved by each coin count animation while the screen is started. */
    private fun bindCoins(coinsTV: TextView) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Read from storage once per view; after that, the running total is kept in this local
            // variable.
            var coins = (requireActivity().application as App).component.dataSyncManager.getCoinsAmount()
            coinsTV.text = coins.toString()
            // The flow keeps no replay, so counts emitted while this screen is stopped never reach
            // it; the text is corrected only when a new view reads storage again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                BaseViewModel.countAnimationFlow.collect {
                    if (it.isQuestionCount) return@collect
                    // Any action but INCREASE subtracts: from 50 coins, INCREASE by 20 shows 70,
                    // and any other action by 30 shows 20.
                    coins += if (it.action == ECountAnimAction.INCREASE) it.amount else -it.amount
                    coinsTV.text = coins.toString()
                }
            }
        }
    }

    /**
     * Runs before any view exists, so binding is not yet set when this is called.
     */
    open fun subscribeToViewModel() {}

    open fun onSupportClicked() {}

    open fun onRefresh() {}

    /** The positive button hands dialogType to onAlertDialogAction; an empty negativeText shows no negative button. */
    fun showAlertDialog(
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        @DrawableRes image: Int,
        dialogType: EAlertDialogType,
    ) {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setIcon(image)
            .setPositiveButton(positiveText) { _, _ -> onAlertDialogAction(dialogType) }
        // A negative button with no listener only dismisses the dialog.
        if (negativeText.isNotEmpty()) builder.setNegativeButton(negativeText, null)
        builder.show()
    }

    open fun onAlertDialogAction(dialogType: EAlertDialogType) {
        AppLogger.log("BaseBindingFragment-> onAlertDialogAction: $dialogType")
    }
}
