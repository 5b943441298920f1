/*
 * Robolectric tests of the market screen inside MainActivity, driving its rows by clicks and
 * checking coins, stored games and row visibility. setUp seeds two games, installs the word game's
 * package and every social app except TIKTOK_LITE, opens the market through a global navigation
 * action and waits in settled until the view model's list has reached the RecyclerView. items
 * reads that list from the fragment's view model, index and row turn a predicate or row type into
 * an adapter position, and view scrolls until that position is bound before returning one of its
 * child views. waitFor polls with looper drains so asynchronous coin and database updates can
 * land.
 */
package com.zalbedex.ui.market

import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.zalbedex.App
import com.zalbedex.db.models.GameModel
import com.zalbedex.enums.EIabProduct
import com.zalbedex.enums.EMarketNormalRowType
import com.zalbedex.enums.ESocialNetwork
import com.zalbedex.quizmania.R
import com.zalbedex.ui.main.MainActivity
import items.MarketItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MarketFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component = app.component
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var market: MarketFragment

    @Before
    fun setUp() {
        // The share-data address names a file that does not exist; the listed games then come from
        // the rows saved below, as the listing test expects.
        System.setProperty("app.shareDataUrl", "file:///nonexistent/shareData.json")
        System.setProperty("app.debug", "true") // premium long press
        runBlocking {
            component.dataStoreManager.setShouldShowWelcome(false)
            // The word game has a reward of 300, is supported and gets installed below, so it is
            // listed as downloaded with a claim; the math game is neither supported nor installed
            // and stays off the list.
            component.database.getGameDao().saveGameModel(GameModel("word", "com.zalbedex.wordgame", rewardAmount = 300, titleMap = mapOf("en" to "Word Game"), isSupported = true))
            component.database.getGameDao().saveGameModel(GameModel("math", "com.zalbedex.mathgame", titleMap = mapOf("en" to "Math Game")))
        }
        (listOf("com.zalbedex.wordgame") + ESocialNetwork.values().filter { it != ESocialNetwork.TIKTOK_LITE }.map { it.packageName })
            .forEach { shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = it }) }
        // The looper is drained before and after navigating so the market fragment exists by the
        // time it is looked up.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        controller.get().navController.navigate(R.id.action_global_marketFragment)
        idle()
        // The nav host is the primary navigation fragment, and its child manager holds the visible
        // destination, here the market.
        market = controller.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first() as MarketFragment
        settled()
    }

    /** Waits until the list is built whole and handed to the adapter. */
    private fun settled() = waitFor(true) {
        // The rate-us row is taken as the sign the list is complete, and equal counts show the
        // adapter has received that same list.
        items().any { it is MarketItem.NormalItem && it.item.type == EMarketNormalRowType.RATE_US } &&
            market.requireView().findViewById<RecyclerView>(R.id.rv_market).adapter!!.itemCount == items().size
    }

    @After
    fun tearDown() {
        System.clearProperty("app.debug")
        controller.pause().stop().destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads up to 100 times with a looper drain and a 20 ms sleep between reads, then once more,
     * returning the first match or the final value. With an expected value that cannot occur, such
     * as -1 for coins, it is a wait of about two seconds that returns the settled value.
     */
    private fun <T> waitFor(expected: T, read: suspend () -> T): T {
        repeat(100) {
            val value = runBlocking { read() }
            if (value == expected) return value
            idle()
            Thread.sleep(20)
        }
        return runBlocking { read() }
    }

    private fun coins() = runBlocking { component.dataSyncManager.getCoinsAmount() }
    /**
     * ViewModelProvider on the fragment returns the fragment's existing view model, so this is the
     * list the screen is showing.
     */
    private fun items() = ViewModelProvider(market)[MarketFragmentViewModel::class.java].getMarketItems()
    private fun index(match: (MarketItem) -> Boolean) = items().indexOfFirst(match)
    private fun row(type: EMarketNormalRowType) = index { it is MarketItem.NormalItem && it.item.type == type }

    /**
     * Rows off screen have no view holder, so it scrolls to the position and drains the looper
     * until one is bound, failing after 100 tries.
     */
    private fun view(position: Int, id: Int): View {
        val rv = market.requireView().findViewById<RecyclerView>(R.id.rv_market)
        repeat(100) {
            rv.findViewHolderForAdapterPosition(position)?.let { return it.itemView.findViewById(id) }
            rv.scrollToPosition(position)
            idle()
            Thread.sleep(20)
        }
        error("no row at $position")
    }

    @Test
    fun listsBundlesSupportedGamesAndInstalledSocialRows() {
        val list = items()
        assertEquals(list.size, market.requireView().findViewById<RecyclerView>(R.id.rv_market).adapter!!.itemCount)
        // All five coin bundles are listed, in this order.
        assertEquals(listOf("coins1", "coins2", "coins3", "coins4", "coins5"), list.filterIsInstance<MarketItem.IabRowItem>().map { it.item.productId })
        // Only the supported word game is listed, and it shows as downloaded because its package
        // was installed in setUp.
        assertEquals(listOf("Word Game" to true), list.filterIsInstance<MarketItem.OurGameItem>().map { it.item.title to it.item.isDownloaded })
        val normal = list.filterIsInstance<MarketItem.NormalItem>().map { it.item.type }
        assertTrue(normal.containsAll(EMarketNormalRowType.values().toList()))
    }

    @Test
    fun claimingAnInstalledGamePaysOnce() {
        val before = coins()
        // Claiming pays the game's rewardAmount of 300, marks its stored row rewarded and hides
        // the claim button.
        view(index { it is MarketItem.OurGameItem && it.item.title == "Word Game" }, R.id.tv_claim).performClick()
        assertEquals(before + 300, waitFor(before + 300) { coins() })
        assertTrue(waitFor(true) { component.database.getGameDao().getGameById("word")!!.isRewarded })
        assertEquals(View.GONE, waitFor(View.GONE) { view(index { it is MarketItem.OurGameItem && it.item.title == "Word Game" }, R.id.tv_claim).visibility })
    }

    @Test
    fun eachSocialRowPays200OnceThenShowsClaimed() {
        listOf(EMarketNormalRowType.WHATSAPP, EMarketNormalRowType.FACEBOOK, EMarketNormalRowType.INSTAGRAM, EMarketNormalRowType.TIKTOK).forEach { type ->
            val before = coins()
            view(row(type), R.id.cv_root).performClick()
            assertEquals(before + 200, waitFor(before + 200) { coins() })
            // The claimed state must hold across a pause and resume, so the reward label is
            // checked only after the screen returns.
            controller.pause().resume()
            assertEquals(View.GONE, waitFor(View.GONE) { view(row(type), R.id.tv_reward_amount).visibility })
            view(row(type), R.id.cv_root).performClick()
            // A second click must not pay again: the wait runs its full length and the balance
            // must still be the earlier one plus 200; the row type's name labels any failure.
            assertEquals(type.name, before + 200, waitFor(-1) { coins() })
        }
    }

    @Test
    fun bundlePurchaseAddsCoinsOnlyOncePaid() {
        val before = coins()
        view(index { it is MarketItem.IabRowItem && it.item.productId == EIabProduct.COINS_1.id }, R.id.cv_root).performClick()
        // Clicking a bundle alone adds nothing; the full-length wait confirms the balance stays
        // put until the purchase completes.
        assertEquals(before, waitFor(-1) { coins() })
        // Completing the pending purchase pays the bundle, 600 coins for COINS_1.
        BillingClient.completePendingPurchases()
        assertEquals(before + 600, waitFor(before + 600) { coins() })
    }

    @Test
    fun premiumLongPressTogglesPremium() {
        val premium = index { it is MarketItem.PremiumItem }
        listOf(true, false).forEach { on ->
            val shownList = items()
            view(premium, R.id.layout_root).performLongClick()
            if (on) { // turning premium on adds coins: the list is built again and handed to the adapter
                // A new list object that has also settled shows the rebuilt list reached the
                // adapter; the extra drains let the rows rebind before their views are read.
                waitFor(true) { items() !== shownList && settled() }
                repeat(10) { idle(); Thread.sleep(20) }
            }
            assertEquals(on, waitFor(on) { component.dataSyncManager.getAdsEnabled() })
            // The purchase button is hidden while premium is on and shown again once it is turned
            // off.
            val shown = if (on) View.GONE else View.VISIBLE
            assertEquals(shown, waitFor(shown) { view(premium, R.id.cv_purchase).visibility })
        }
    }
}
