/*
 * Signs the user up for the tournament on a background coroutine. FunctionsManager.registerUser
 * takes the email and name, and a success stores the email in DataSyncManager. The outcome goes
 * out on an unbounded channel that the dialog reads as the registered flow.
 */
package com.zalbedex.ui.tournament

import androidx.lifecycle.viewModelScope
import app.analytics.DataSyncManager
import app.analytics.FunctionsManager
import com.zalbedex.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** The tournament sign-up: the server registers the email and name; a registered email is stored. */
class TournamentDialogViewModel(
    dataSyncManager: DataSyncManager,
    private val functionsManager: FunctionsManager,
) : BaseViewModel(dataSyncManager) {
    private val _registered = Channel<Boolean>(Channel.UNLIMITED)
    val registered = _registered.receiveAsFlow()

    fun onSignUpClicked(email: String, name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val isRegistered = functionsManager.registerUser(email, name)
            // The email is stored before the result is sent, so it is saved by the time the dialog
            // reacts.
            if (isRegistered) dataSyncManager.setUserEmailAddress(email)
            _registered.send(isRegistered)
        }
    }
}
