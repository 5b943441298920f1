package app.analytics

import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalbedex.App
import config.AppConfig
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's own managers, as its component builds them through AppModule, on a fresh store, not premium. */
class Managers {
    val app = RuntimeEnvironment.getApplication() as App
    val component = app.component.also { AppConfig.userPremium = false }
    val scope = component.applicationScope
    val analytics = component.analyticsEventsManager
    val utils = component.utilsManager
    val remoteConfig = component.remoteConfigManager
    val sync = component.dataSyncManager
    val sound = component.soundManager
    val ads = component.adsManager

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
