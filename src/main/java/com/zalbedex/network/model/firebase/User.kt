/*
 * Holds one user's tournament id, contact details and solving progress, all as non-null Strings
 * without defaults.
 */
package com.zalbedex.network.model.firebase

data class User(
    val id: String,
    val tournament_id: String,
    val email: String,
    val country_code: String,
    val phone_num: String,
    val name: String,
    val solving_time: String,
    val solved_logos: String,
    val end_date: String,
    val udid: String
)
