// Stand-in for Google Play Billing's client (BillingClient and its builder, BillingResult, the
// listeners, product details and their query, BillingFlowParams, AcknowledgePurchaseParams,
// ConsumeParams). There is no store and no payment here: a purchase flow answers with a PENDING
// purchase, never a paid one. Only a test's own call to completePendingPurchases() makes pending
// purchases PURCHASED and hands them to their client's listener. Answers come on the main looper.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

class BillingResult(val responseCode: Int, val debugMessage: String = "")

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

class ProductDetails internal constructor(val productId: String, val productType: String)

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(productId, productType)
        }

        companion object {
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var productList = emptyList<Product>()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails) {
        class Builder {
            private var productDetails: ProductDetails? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun build() = ProductDetailsParams(checkNotNull(productDetails) { "ProductDetails is required" })
        }

        companion object {
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var list = emptyList<ProductDetailsParams>()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list }
        fun build() = BillingFlowParams(list)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = ConsumeParams(purchaseToken)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {
    /** True once startConnection has answered OK. */
    var isReady = false
        private set

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val DEVELOPER_ERROR = 5
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(checkNotNull(listener) { "Please provide a valid listener for purchases updates." })
    }

    fun startConnection(listener: BillingClientStateListener) = onMain {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    /** Answers details for each product asked for; nothing while not connected. */
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) = onMain {
        if (!isReady) listener.onProductDetailsResponse(disconnected(), emptyList())
        else listener.onProductDetailsResponse(
            BillingResult(BillingResponseCode.OK),
            params.productList.map { ProductDetails(it.productId, it.productType) }
        )
    }

    /** Starts an order that stays PENDING: the listener gets it unpaid. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return disconnected()
        val products = params.productDetailsParamsList.map { it.productDetails.productId }
        if (products.isEmpty()) return BillingResult(BillingResponseCode.DEVELOPER_ERROR, "No product")
        val purchase = Purchase(products, UUID.randomUUID().toString())
        synchronized(orders) { orders += purchase to this }
        onMain { listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase)) }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) = onMain {
        val purchase = owned(params.purchaseToken)
        purchase?.isAcknowledged = true
        listener.onAcknowledgePurchaseResponse(result(purchase))
    }

    /** A consumed order is gone: the product can be bought again. */
    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = onMain {
        val purchase = owned(params.purchaseToken)
        synchronized(orders) { orders.removeAll { it.first === purchase } }
        listener.onConsumeResponse(result(purchase), params.purchaseToken)
    }

    private fun owned(token: String) = synchronized(orders) {
        orders.firstOrNull { it.second === this && it.first.purchaseToken == token }?.first
            ?.takeIf { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    private fun result(purchase: Purchase?) =
        BillingResult(if (purchase != null) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED)

    private fun disconnected() = BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected")

    companion object {
        /** Every order placed here, with the client that placed it. */
        private val orders = mutableListOf<Pair<Purchase, BillingClient>>()

        fun newBuilder(context: Context) = Builder()

        /** Test hook: the payment of every pending order arrives; each client's listener is told. */
        fun completePendingPurchases() {
            val paid = synchronized(orders) {
                orders.filter { it.first.purchaseState == Purchase.PurchaseState.PENDING }
                    .onEach { it.first.purchaseState = Purchase.PurchaseState.PURCHASED }
            }
            paid.forEach { (purchase, client) ->
                onMain { client.listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase)) }
            }
        }

        private fun onMain(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }
    }
}
