// Stand-in for Firebase Analytics: nothing is sent anywhere; each app's instance keeps what it was
// given in memory (events, user id, user properties), so the app's analytics calls can be read
// back. As the SDK does, events with an invalid name (a letter, then up to 39 letters, digits or
// underscores) are dropped.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAnalytics private constructor(private val context: Context) {
    private val loggedEvents = CopyOnWriteArrayList<Pair<String, Bundle>>()
    private val properties = ConcurrentHashMap<String, String>()
    @Volatile private var id: String? = null

    /** Logged events in order: name and a copy of the parameters. */
    val events: List<Pair<String, Bundle>> get() = loggedEvents.toList()
    val userId: String? get() = id
    val userProperties: Map<String, String> get() = properties.toMap()

    fun logEvent(name: String, params: Bundle?) {
        if (EVENT_NAME.matches(name)) loggedEvents += name to Bundle(params ?: Bundle())
    }

    fun setUserId(id: String?) {
        this.id = id
    }

    /** A null value clears the property. */
    fun setUserProperty(name: String, value: String?) {
        if (value == null) properties.remove(name) else properties[name] = value
    }

    companion object {
        private val EVENT_NAME = Regex("[A-Za-z][A-Za-z0-9_]{0,39}")
        private var instance: FirebaseAnalytics? = null

        /** One instance per application. */
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics {
            val app = context.applicationContext ?: context
            return instance?.takeIf { it.context === app } ?: FirebaseAnalytics(app).also { instance = it }
        }
    }
}
