/*
 * Robolectric tests that start MainActivity through intents and check what follows in coins,
 * navigation, the games table and the start destination. Each test launches through launch, which
 * records the controller so closeActivities can take every activity down afterwards. Because the
 * activity finishes its work asynchronously, waitFor polls a suspend reader while draining the
 * main looper, and results are read straight from the app component's data store and database.
 * Tests that must keep the welcome grant out of the coin count call noWelcome before launching.
 */
package com.zalbedex.ui.main

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.children
import com.zalbedex.quizmania.R
import com.zalbedex.App
import com.zalbedex.db.models.GameModel
import com.zalbedex.di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component: AppComponent = app.component

    @Before
    fun pointOutsideAddressesHere() {
        // The share-data address is pointed at a bundled test resource through a system property,
        // so launches read their games from that file; the !! fails setup if the resource is
        // absent.
        val share = File(javaClass.getResource("/shareData.json")!!.toURI())
        System.setProperty("app.shareDataUrl", share.toURI().toString())
    }

    private val launched = mutableListOf<ActivityController<MainActivity>>()

    /**
     * Extras are added as string pairs, matching the type and data fields of a notification; setup
     * drives the activity through create, start and resume before it is returned.
     */
    private fun launch(vararg extras: Pair<String, String>): MainActivity {
        val intent = Intent(app, MainActivity::class.java)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { launched += it }.get()
    }

    @After
    fun closeActivities() {
        // Each launched activity is taken down in lifecycle order, then the looper is drained so
        // work posted during destruction runs before the next test.
        launched.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads once, then up to 100 more times with a looper drain and a 20 ms sleep between reads,
     * returning on the first match. Otherwise it returns the last value so the caller's assertion
     * reports it. With an expected value that cannot occur, as in waitFor(true) { false }, it
     * becomes a fixed wait of about two seconds.
     */
    private fun <T> waitFor(expected: T, read: suspend () -> T): T {
        var value = runBlocking { read() }
        repeat(100) {
            if (value == expected) return value
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            value = runBlocking { read() }
        }
        return value
    }

    private fun noWelcome() = runBlocking { component.dataStoreManager.setShouldShowWelcome(false) }

    @Test
    fun coinsNotificationAddsItsAmountToTheWelcomeCoins() {
        launch("type" to "coins", "data" to "150")
        // This launch skips noWelcome, so the 600 welcome coins plus the 150 from the notification
        // give 750.
        assertEquals(750, waitFor(750) { component.dataSyncManager.getCoinsAmount() })
    }

    @Test
    fun screenNotificationOpensTheMarketOrTheTopicsOnceTheSplashIsDone() {
        noWelcome()
        // Language and first free spin are set so the splash can move on to the requested screen
        // rather than to language choice or the wheel.
        runBlocking { component.dataSyncManager.setCurrentLanguageCode("en"); component.dataSyncManager.setReceivedFirstFreeSpin(true) }
        val activity = launch("type" to "screen", "data" to "12")
        assertEquals(R.id.marketFragment, waitFor(R.id.marketFragment) { activity.navController.currentDestination?.id })
        // The second notification goes to the running activity through newIntent instead of a
        // fresh launch.
        launched.last().newIntent(Intent().putExtra("type", "screen").putExtra("data", "13"))
        assertEquals(R.id.topicsFragment, waitFor(R.id.topicsFragment) { activity.navController.currentDestination?.id })
    }

    @Test
    fun webNotificationOpensTheAddressAndCloses() {
        noWelcome()
        val activity = launch("type" to "web", "data" to "https://news.example.test/today")
        assertTrue(waitFor(true) { activity.isFinishing })
        assertEquals("https://news.example.test/today", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun emptyNotificationDataIsIgnored() {
        noWelcome()
        val coins = launch("type" to "coins", "data" to "")
        val web = launch("type" to "web", "data" to "")
        // Fixed wait, so any handling of the empty extras has had time to run before the checks.
        waitFor(true) { false }
        assertEquals(0, runBlocking { component.dataSyncManager.getCoinsAmount() })
        assertFalse(coins.isFinishing || web.isFinishing)
    }

    @Test
    fun shareDataGamesLandInRoomKeepingAStoredReward() {
        val games = component.database.getGameDao()
        // The stored row has an empty package name and a reward already granted; the share data is
        // expected to fill in the package and support flag without clearing the reward.
        runBlocking { games.saveGameModel(GameModel(id = "com.zalbedex.wordgame", packageName = "", isRewarded = true)) }
        launch()
        // Loading the share file yields three games in total.
        assertEquals(3, waitFor(3) { games.getGames().size })
        val word = runBlocking { games.getGameById("com.zalbedex.wordgame")!! }
        val math = runBlocking { games.getGameById("com.zalbedex.mathgame")!! }
        assertTrue(word.isRewarded && word.isSupported && word.packageName == "com.zalbedex.wordgame")
        // A game with no stored row arrives unrewarded and unsupported.
        assertFalse(math.isRewarded || math.isSupported)
    }

    @Test
    fun firstStartChoosesALanguageAndTheNextStartGoesToSplash() {
        noWelcome()
        val first = launch()
        assertEquals(R.id.chooseLanguageFragment, waitFor(R.id.chooseLanguageFragment) { first.navController.graph.startDestinationId })
        // The language button is found by its visible label; the chosen code is then read back
        // from the data store.
        first.findViewById<ViewGroup>(R.id.language_list).children.first { (it as Button).text == "español" }.performClick()
        assertEquals("es", waitFor("es") { component.dataStoreManager.getCurrentDbTypeCode() })
        val next = launch()
        assertEquals(R.id.splashFragment, waitFor(R.id.splashFragment) { next.navController.graph.startDestinationId })
    }

    @Test
    fun welcomeGrantsSixHundredCoinsOnce() {
        launch()
        assertEquals(600, waitFor(600) { component.dataSyncManager.getCoinsAmount() })
        launch()
        // Fixed wait before checking that the second launch added no coins.
        waitFor(true) { false }
        assertEquals(600, runBlocking { component.dataSyncManager.getCoinsAmount() })
    }
}
