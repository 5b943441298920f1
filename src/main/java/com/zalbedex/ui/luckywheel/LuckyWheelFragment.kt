/*
 * Draws one coloured row per lucky wheel item, with its icon, and wires the spin button to the
 * view model. Events from the view model, collected only while the screen is resumed, do one of
 * three things: update the spins label, highlight the won row and name its prize, or open the
 * free-spin dialog. That dialog's FREE_SPIN action is handed back to the view model, which starts
 * a rewarded ad.
 */
package com.zalbedex.ui.luckywheel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseBindingFragment
import com.zalbedex.dataClasses.HeaderItem
import com.zalbedex.databinding.FragmentLuckyWheelBinding
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.quizmania.R
import kotlinx.coroutines.launch
import localization.Localizer

/** The lucky wheel's slices as a list; the won slice is marked and its prize named. */
class LuckyWheelFragment : BaseBindingFragment<FragmentLuckyWheelBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLuckyWheelBinding
        get() = FragmentLuckyWheelBinding::inflate
    override val layoutDestinationId: Int
        get() = R.id.luckyWheelFragment
    override val headerItem: HeaderItem
        get() = HeaderItem(Localizer.localize("lucky_wheel"))

    private val viewModel: LuckyWheelViewModel by viewModels()

    override fun onRefresh() {
        // Rows are cleared first so that each refresh rebuilds the list instead of appending a
        // second copy.
        binding.luckyItemsLayout.removeAllViews()
        viewModel.luckyItems.forEach { item ->
            binding.luckyItemsLayout.addView(TextView(requireContext()).apply {
                text = item.text
                setBackgroundColor(item.backgroundColor)
                // The icon is placed left of the text; the zeros leave the other three sides
                // without a drawable.
                setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
            })
        }
        binding.luckySpinButton.setOnClickListener { viewModel.onSpinClicked() }
    }

    override fun subscribeToViewModel() {
        lifecycleScope.launch {
            // Collection runs only while RESUMED and restarts on each resume. The view model's
            // channel buffers without limit, so events sent while the screen is paused are
            // delivered on return rather than lost.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiEvent.collect {
                    when (it) {
                        is LuckyWheelViewModel.UiEvent.ShowSpins ->
                            binding.luckySpinsTV.text = Localizer.localize("x_spins", listOf(it.amount))
                        is LuckyWheelViewModel.UiEvent.ShowResult -> showResult(it.index)
                        LuckyWheelViewModel.UiEvent.ShowFreeSpinDialog -> showAlertDialog(
                            title = Localizer.localize("lucky_wheel"),
                            message = Localizer.localize("free_spin_dialog_message"),
                            positiveText = Localizer.localize("free_spin_dialog_positive"),
                            negativeText = Localizer.localize("unlock_topic_dialog_negative"),
                            image = R.drawable.ic_lw_free_spins,
                            dialogType = EAlertDialogType.FREE_SPIN
                        )
                    }
                }
            }
        }
    }

    /**
     * Child views are matched to items by position, so this relies on onRefresh having added the
     * rows in item order. The won index gets the lucky_item_won colour, and every other row gets
     * its own colour back, which clears an earlier win; for example, index 2 of 8 colours only the
     * third row.
     */
    private fun showResult(index: Int) {
        val items = viewModel.luckyItems
        items.forEachIndexed { i, item ->
            val color = if (i == index) requireContext().getColor(R.color.lucky_item_won) else item.backgroundColor
            binding.luckyItemsLayout.getChildAt(i).setBackgroundColor(color)
        }
        // The same index names the won prize in the localized result text.
        binding.luckyResultTV.text = Localizer.localize("lucky_wheel_won", listOf(items[index].text))
    }

    override fun onAlertDialogAction(dialogType: EAlertDialogType) {
        // super runs first so the base class keeps its own handling; only FREE_SPIN additionally
        // asks the view model for a rewarded ad.
        super.onAlertDialogAction(dialogType)
        if (dialogType == EAlertDialogType.FREE_SPIN) viewModel.onFreeSpinAccepted()
    }
}
