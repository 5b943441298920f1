/*
 * Tests the purchase flow through the app's own component. A purchase started from an activity
 * grants nothing until BillingClient.completePendingPurchases() pays it. Once paid, it emits a
 * Purchased event on purchases.events and credits the product. Several products bought before one
 * completion each add their rewardAmount, and verifyPurchase is expected to refuse a purchase.
 */
package app.analytics

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.zalbedex.enums.EIabProduct
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseManagerTest {
    private val m = Managers()
    private val functions = m.component.functionsManager
    private val purchases = m.component.purchaseManager

    @Test
    fun onlyAPaidPurchaseGrantsItsProduct() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val got = CopyOnWriteArrayList<PurchaseManager.Event>()
        // The Unconfined collector adds each event to got on the thread that emits it, so the list
        // can be checked while the main looper is stepped; the job is cancelled at the end of the
        // test.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { purchases.events.collect { got += it } }

        purchases.purchase(activity, EIabProduct.COINS_1)
        // settle steps the looper about six seconds of clock (60 × 100 ms). With no completion
        // yet, coins stay 0 and no event arrives.
        m.settle()
        assertEquals(0, m.coins())
        assertTrue(got.isEmpty())

        BillingClient.completePendingPurchases()
        m.waitFor { got == listOf(PurchaseManager.Event.Purchased(EIabProduct.COINS_1)) }
        // COINS_1 is expected to credit exactly 600 coins and leave the user non-premium.
        assertEquals(600, m.coins())
        assertFalse(m.utils.isPremium())

        purchases.purchase(activity, EIabProduct.PREMIUM)
        m.settle()
        BillingClient.completePendingPurchases()
        m.waitFor { PurchaseManager.Event.Purchased(EIabProduct.PREMIUM) in got }
        assertTrue(m.utils.isPremium())
        // Buying PREMIUM is expected to make the user premium and turn shouldShowAds off.
        assertFalse(runBlocking { m.sync.shouldShowAds() })
        // The server verifies none, so no purchase is reported as revenue.
        assertFalse("purchase" in m.eventNames())
        job.cancel()
    }

    @Test
    fun purchasesPaidTogetherAllAddTheirCoins() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Only products with a positive rewardAmount are bought, so the expected total is the
        // plain sum of their rewards.
        val products = EIabProduct.values().filter { it.rewardAmount > 0 }
        products.forEach { purchases.purchase(activity, it) }
        m.settle()
        BillingClient.completePendingPurchases()
        val total = products.sumOf { it.rewardAmount }
        m.waitFor { m.coins() == total }
        // The extra settle after the total is reached gives a purchase credited twice time to push
        // coins past the total, which the next assertion would catch.
        m.settle()
        assertEquals(total, m.coins())
    }

    @Test
    fun verificationRefuses() = runBlocking {
        assertFalse(functions.verifyPurchase(Purchase(listOf("coins1"), "token")))
    }
}
