package app.analytics

import android.app.Application
import config.AppConfig

/**
 * Premium state for code that cannot suspend (AppConfig.userPremium, kept in step with the stored
 * premium flag by DataSyncManager) and the app's disposable caches.
 */
class UtilsManager(private val application: Application) {

    fun isPremium(): Boolean = AppConfig.isUserPremium()

    /** A premium user sees no ads. */
    fun isAdFree(): Boolean = AppConfig.isUserPremium()

    fun setPremium(value: Boolean) {
        AppConfig.userPremium = value
    }

    /** Empties the app's internal cache folder. */
    fun clearCache() {
        application.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** Empties the app's external cache folder. */
    fun clearData() {
        application.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
