// Stand-in for Firebase Cloud Functions: the app's callables are answered on this machine, at once,
// as their server would answer the data sent. Each reply is a map with a statusCode.
// - verifyPurchase: always refuses (403), so no purchase is ever verified.
// - registerUserToLottery: 200 for a well-formed email and a non-blank name, else 400.
// Any other name fails with NOT_FOUND.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import java.util.concurrent.TimeUnit

val Firebase.functions: FirebaseFunctions
    get() = FirebaseFunctions.instance

class FirebaseFunctions private constructor() {
    fun getHttpsCallable(name: String) = HttpsCallableReference(name)

    internal companion object {
        val instance = FirebaseFunctions()
    }
}

class HttpsCallableResult internal constructor(val data: Any?)

class HttpsCallableReference internal constructor(private val name: String) {
    /** Answers come at once, so no timeout can run out. */
    fun withTimeout(timeout: Long, units: TimeUnit) = this

    fun call(data: Any?): Task<HttpsCallableResult> = when (name) {
        "verifyPurchase" -> reply(403, "Purchase not verified")
        "registerUserToLottery" -> registerUser(data as? Map<*, *> ?: emptyMap<Any, Any>())
        else -> Tasks.forException(IllegalArgumentException("NOT_FOUND: no callable named $name"))
    }

    private fun registerUser(data: Map<*, *>): Task<HttpsCallableResult> {
        val email = data["email"] as? String ?: ""
        val name = data["name"] as? String ?: ""
        return if (EMAIL.matches(email) && name.isNotBlank()) reply(200, "Registered")
        else reply(400, "A valid email and a name are required")
    }

    private fun reply(statusCode: Int, message: String): Task<HttpsCallableResult> =
        Tasks.forResult(HttpsCallableResult(hashMapOf("statusCode" to statusCode, "message" to message)))

    private companion object {
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}
