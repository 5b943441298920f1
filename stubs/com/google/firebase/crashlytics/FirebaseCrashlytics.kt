// Stand-in for Firebase Crashlytics: no reports are sent; the user id and custom keys that would
// go with a report are kept in memory.
package com.google.firebase.crashlytics

import java.util.concurrent.ConcurrentHashMap

class FirebaseCrashlytics private constructor() {
    private val keys = ConcurrentHashMap<String, String>()
    @Volatile private var id = ""

    val userId: String get() = id
    val customKeys: Map<String, String> get() = keys.toMap()

    fun setUserId(identifier: String) {
        id = identifier
    }

    fun setCustomKey(key: String, value: String) {
        keys[key] = value
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        fun getInstance() = instance
    }
}
