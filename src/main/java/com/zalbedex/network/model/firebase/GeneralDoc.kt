/*
 * Carries social handles, a privacy policy link and a database version, each with a default value;
 * dbVersion starts at 1.
 */
package com.zalbedex.network.model.firebase

data class GeneralDoc(
    val igUsername: String = "studio.example",
    val fbId: String = "YOUR_FB_ID",
    val ttUsername: String = "studio.example",
    val privacyPolicyUrl: String = "https://studio.example/privacy-policy",
    val dbVersion: Int = 1
)
