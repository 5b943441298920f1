package com.zalbedex.utils

import com.zalbedex.network.model.firebase.User

/**
 * The user of this install. Its id is this game's id in the share data, whose entry lists the
 * games that are shared with it.
 */
object UserManager {
    private var currentUser = User(
        id = "com.zalbedex.quizmania", tournament_id = "", email = "", country_code = "",
        phone_num = "", name = "", solving_time = "", solved_logos = "", end_date = "", udid = ""
    )

    fun getCurrentUser(): User = currentUser
}
