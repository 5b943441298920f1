/*
 * Connects to Play Billing, opens purchase flows and grants what each paid purchase buys. purchase
 * queries the product's details and launches the store flow; billing later calls
 * onPurchasesUpdated, which handles each purchase on the IO dispatcher. handlePurchase records the
 * token in DataSyncManager before granting, then consumes or acknowledges the purchase with
 * billing, checks it through FunctionsManager and sends the event last.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.zalbedex.db.KingimDatabase
import com.zalbedex.enums.EIabProduct
import com.zalbedex.managers.adsManager.AdsManager
import events.sendEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import logging.AppLogger
import managers.SoundManager

/**
 * In-app purchases through Play Billing. A purchase grants only once billing reports it paid
 * (PURCHASED), and only once per purchase token: coins of the product (0 for the unlocks), and for
 * the premium product the premium state with ads off. Server verification decides whether the
 * purchase is reported as revenue. Each grant is sent on [events].
 */
class PurchaseManager(
    private val application: Application,
    private val applicationScope: CoroutineScope,
    private val analyticsEventsManager: AnalyticsEventsManager,
    private val dataSyncManager: DataSyncManager,
    private val soundManager: SoundManager,
    private val adsManager: AdsManager,
    private val functionsManager: FunctionsManager,
    private val kingimDb: KingimDatabase,
    private val utilsManager: UtilsManager,
) : PurchasesUpdatedListener {

    sealed class Event {
        data class Purchased(val item: EIabProduct) : Event()
    }

    /**
     * Buffered, so an event waits until a collector reads it; each event goes to one collector
     * only.
     */
    private val _events = Channel<Event>(Channel.BUFFERED)
    val events: Flow<Event> = _events.receiveAsFlow()

    /**
     * This manager is the client's listener, so every flow result reaches onPurchasesUpdated.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    fun startConnection() {
        // Connects ahead of time with nothing to run, so a later purchase can start at once.
        connect {}
    }

    /** Opens the store's purchase flow for [product]. */
    fun purchase(activity: Activity, product: EIabProduct) {
        connect {
            val query = QueryProductDetailsParams.newBuilder().setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(product.id)
                        .setProductType(product.type)
                        .build()
                )
            ).build()
            billingClient.queryProductDetailsAsync(query) { result, productDetailsList ->
                val productDetails = productDetailsList.firstOrNull() ?: run {
                    AppLogger.log("PurchaseManager-> purchase-> no details for ${product.id}: ${result.debugMessage}")
                    return@queryProductDetailsAsync
                }
                val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                    listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build())
                ).build()
                // This only opens the store screen; what the user buys arrives in
                // onPurchasesUpdated.
                val launchResult = billingClient.launchBillingFlow(activity, flowParams)
                AppLogger.log("PurchaseManager-> purchase-> ${product.id}: ${launchResult.responseCode}")
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        AppLogger.log("PurchaseManager-> onPurchasesUpdated-> ${billingResult.responseCode}")
        // A cancelled or failed flow, or an OK result without purchases, grants nothing.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) return
        applicationScope.launch(Dispatchers.IO) {
            // One coroutine handles the purchases in list order, each finishing before the next
            // starts.
            purchases.forEach { handlePurchase(it) }
        }
    }

    private fun connect(onReady: () -> Unit) {
        // When ready, onReady runs at once; otherwise it runs after setup finishes OK, and not at
        // all if setup fails.
        if (billingClient.isReady) return onReady()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) onReady()
            }

            override fun onBillingServiceDisconnected() {
                AppLogger.log("PurchaseManager-> onBillingServiceDisconnected")
            }
        })
    }

    private suspend fun handlePurchase(purchase: Purchase) {
        // A pending purchase is not paid yet: billing reports it again once it is.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        // A token already recorded returns before any grant, so a purchase reported twice pays out
        // once.
        if (dataSyncManager.getPurchaseConsumed(purchase.purchaseToken)) return
        // Only the purchase's first product id is matched; an id that no EIabProduct has returns
        // without recording the token.
        val product = EIabProduct.values().firstOrNull { it.id == purchase.products.firstOrNull() } ?: return
        // Recorded before the grant, so a report handled after this line finds the token and
        // stops.
        dataSyncManager.setPurchaseConsumed(purchaseToken = purchase.purchaseToken, isConsumed = true)

        // Every matched product adds its rewardAmount coins; a product with 0 adds nothing.
        dataSyncManager.increaseCoinsAmount(product.rewardAmount)
        if (product == EIabProduct.PREMIUM) {
            // setTutorialDone stores the premium flag and keeps utilsManager in step.
            dataSyncManager.setTutorialDone(true)
            adsManager.onPremiumPurchased()
            analyticsEventsManager.logPremiumPurchased(product.id)
        }
        soundManager.playSound("reward")

        // Consumable products are consumed so they can be bought again; others are acknowledged
        // unless billing already shows them acknowledged.
        if (product.isConsumable) {
            val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.consumeAsync(params) { result, _ -> AppLogger.log("PurchaseManager-> consumed-> ${result.responseCode}") }
        } else if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.acknowledgePurchase(params) { AppLogger.log("PurchaseManager-> acknowledged-> ${it.responseCode}") }
        }

        // Checked after the grant, so a failed check changes only revenue tracking, not what the
        // user received.
        if (functionsManager.verifyPurchase(purchase)) {
            // The price is DataSyncManager's stored price for the id, not a value taken from the
            // purchase.
            analyticsEventsManager.trackPurchase(
                sku = product.id,
                price = dataSyncManager.getProductPrice(product.id).toDouble(),
                priceCurrencyCode = dataSyncManager.currency,
                purchaseToken = purchase.purchaseToken,
                adjustPurchaseEventToken = ADJUST_PURCHASE_EVENT_TOKEN,
            )
        } else {
            AppLogger.log("PurchaseManager-> ${product.id} not verified on the server: not reported as revenue")
        }

        // Sent after the grant, so collectors see the new coins and premium state.
        sendEvent(applicationScope, _events, Event.Purchased(product))
    }

    private companion object {
        const val ADJUST_PURCHASE_EVENT_TOKEN = "YOUR_ADJUST_PURCHASE_EVENT_TOKEN"
    }
}
