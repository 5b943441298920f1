/*
 * Calls two Firebase HTTPS callable functions and reduces each reply to one Boolean. Both methods
 * send a map, await the task from a coroutine and cast the reply data to a map. They report
 * success only when its statusCode entry equals 200. Any thrown exception, including a failed
 * cast, is logged and turned into false, so callers cannot tell a rejection from a network
 * failure.
 */
package app.analytics

import logging.AppLogger
import com.android.billingclient.api.Purchase
import com.google.firebase.Firebase
import com.google.firebase.functions.functions
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.tasks.await

class FunctionsManager {

    suspend fun registerUser(email: String, name: String): Boolean {
        try {
            val data = mapOf("email" to email, "name" to name)
            val result = Firebase.functions.getHttpsCallable("registerUserToLottery")
                .call(data).await().data as HashMap<*, *>
            return result["statusCode"] == 200
        } catch (e: Exception) {
            AppLogger.log(message = "FunctionsManager-> registerUser-> Error: ${e.message}")
            return false
        }
    }

    suspend fun verifyPurchase(purchase: Purchase): Boolean {
        try {
            // first() throws on a purchase with no products, and the catch turns that into false.
            val data = mapOf(
                "sku_id" to purchase.products.first(),
                "purchase_token" to purchase.purchaseToken,
                "package_name" to "com.example.quizgame"
            )
            // Unlike registerUser, this call is limited to ten seconds. A timeout surfaces as an
            // exception and so returns false.
            val result = Firebase.functions.getHttpsCallable("verifyPurchase")
                .withTimeout(10, TimeUnit.SECONDS)
                .call(data).await().data as HashMap<*, *>
            return result["statusCode"] == 200
        } catch (e: Exception) {
            AppLogger.log(message = "FunctionsManager-> isPurchaseVerifiedOnServer-> Error: ${e.message}")
            return false
        }
    }
}
