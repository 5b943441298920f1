// Stand-in for Google Play Billing's Purchase: one order of one product. It stays PENDING (not
// paid) until a test's own call to BillingClient.completePendingPurchases() marks it PURCHASED.
package com.android.billingclient.api

class Purchase internal constructor(val products: List<String>, val purchaseToken: String) {
    var purchaseState: Int = PurchaseState.PENDING
        internal set
    var isAcknowledged: Boolean = false
        internal set

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}
