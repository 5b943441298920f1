/*
 * Shows the tournament sign-up dialog, passes the entered email and name to the view model and
 * reports the answer. The positive button's listener is set once the dialog is shown, replacing
 * the builder's default, so a tap does not close the dialog. Every result arrives through the
 * registered flow as a toast, and only a success dismisses it.
 */
package com.zalbedex.ui.tournament

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zalbedex.quizmania.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import kotlinx.coroutines.launch
import localization.Localizer

/** The tournament sign-up dialog: email and name; it stays open until the sign-up succeeds. */
class TournamentDialogFragment : DialogFragment() {
    private val viewModel: TournamentDialogViewModel by viewModels()

    /**
     * The view model comes from Hilt's factory for the hosting activity, which wraps the
     * fragment's default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_tournament, null)
        val email = view.findViewById<EditText>(R.id.tournamentEmailET)
        val name = view.findViewById<EditText>(R.id.tournamentNameET)
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(Localizer.localize("tournament_sign_up"))
            .setView(view)
            .setPositiveButton(Localizer.localize("tournament_sign_up"), null)
            .setNegativeButton(Localizer.localize("unlock_topic_dialog_negative"), null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // Input is trimmed, and each tap starts a new request, even while an earlier one
                // is still running.
                viewModel.onSignUpClicked(email.text.toString().trim(), name.text.toString().trim())
            }
        }
        // Collected in the fragment's own lifecycle scope, since this dialog has no separate view
        // lifecycle here.
        lifecycleScope.launch {
            viewModel.registered.collect { isRegistered ->
                val key = if (isRegistered) "tournament_registered" else "tournament_not_registered"
                Toast.makeText(requireContext(), Localizer.localize(key), Toast.LENGTH_LONG).show()
                if (isRegistered) dismiss()
            }
        }
        return dialog
    }
}
