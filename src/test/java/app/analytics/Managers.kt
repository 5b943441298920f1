package app.analytics

import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalbedex.di.AppModule
import config.AppConfig
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The managers as AppModule builds them, on a fresh store, not premium. */
class Managers {
    val app = RuntimeEnvironment.getApplication()
    val scope = AppModule.provideApplicationScope()
    val analytics = AppModule.provideAnalyticsEventsManager(app)
    val utils = AppModule.provideUtilsManager(app).also { AppConfig.userPremium = false }
    val remoteConfig = AppModule.provideRemoteConfigManager(scope)
    val sync = AppModule.provideDataSyncManager(app, AppModule.provideDataStoreManager(app), analytics, remoteConfig, utils)
    val sound = AppModule.provideSoundManager(app, scope, sync)
    val ads = AppModule.provideAdsManager(app, scope, analytics, sync, sound, utils)

    fun coins() = runBlocking { sync.getCoinsAmount() }
    fun eventNames() = FirebaseAnalytics.getInstance(app).events.map { it.first }

    /** Runs the main looper, 100 ms of its clock a step, until [done]. */
    fun waitFor(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        fail("timed out")
    }

    fun settle() = repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
}
