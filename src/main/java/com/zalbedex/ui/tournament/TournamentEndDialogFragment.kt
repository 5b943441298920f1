/*
 * Shows a plain alert with the tournament-end title and message from Localizer and a single OK
 * button; it keeps no state, and OK only closes it.
 */
package com.zalbedex.ui.tournament

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import localization.Localizer

/** Tells that the tournament has ended and where its results go. */
class TournamentEndDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(Localizer.localize("tournament_end_title"))
            .setMessage(Localizer.localize("tournament_end_message"))
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
