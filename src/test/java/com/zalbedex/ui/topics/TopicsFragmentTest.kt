/*
 * Robolectric tests of the topics screen and what it leads to: level lists, unlock dialogs, coin
 * purchases, the coin header, language change, support and exit, the lucky wheel and tournament
 * sign-up. start seeds a language and the entry, welcome and free-spin flags, launches
 * MainActivity and polls with idleUntil until a readiness check passes, by default three bound
 * topic tiles. current returns the top fragment of the nav host, and tile, locks and unlock work
 * on the RecyclerView's bound tiles, so they need the topics screen showing and laid out. Coins,
 * topics and questions are read and written straight through the data sync manager and the
 * database.
 */
package com.zalbedex.ui.topics

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.zalbedex.App
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EIabProduct
import com.zalbedex.enums.ELuckyItem
import com.zalbedex.enums.EMarketNormalRowType
import com.zalbedex.enums.toLuckyItemList
import com.zalbedex.quizmania.R
import com.zalbedex.ui.luckywheel.LuckyWheelFragment
import com.zalbedex.ui.luckywheel.LuckyWheelViewModel
import com.zalbedex.ui.main.MainActivity
import com.zalbedex.ui.market.MarketFragment
import com.zalbedex.ui.market.MarketFragmentViewModel
import items.MarketItem
import com.zalbedex.ui.tournament.TournamentDialogFragment
import kotlinx.coroutines.runBlocking
import localization.Localizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class TopicsFragmentTest {
    private val component = (RuntimeEnvironment.getApplication() as App).component
    private val sync = component.dataSyncManager
    private val db = component.database
    private lateinit var activity: MainActivity

    /**
     * Drains the main looper before each check, up to 500 times with 10 ms sleeps, and fails the
     * test if the check never passes.
     */
    private fun idleUntil(check: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * The nav host's child manager holds the destinations, and the last fragment in it is the one
     * on top.
     */
    private fun current(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    private var controller: ActivityController<MainActivity>? = null

    @After
    fun closeActivity() {
        controller?.pause()?.stop()?.destroy()
    }

    private fun topics() = current() as TopicsFragment
    /**
     * The !! fails when the position has no bound view holder, so tiles are read only after the
     * list is laid out.
     */
    private fun tile(i: Int) = topics().binding.rvMain.findViewHolderForAdapterPosition(i)!!.itemView
    /**
     * Each entry is true for a locked tile, for the first three positions.
     */
    private fun locks() = (0..2).map { tile(it).findViewById<View>(R.id.topicLockIV).visibility == View.VISIBLE }
    private fun coins() = runBlocking { sync.getCoinsAmount() }

    /**
     * ready is wrapped in runCatching because it may run before the expected fragment is showing,
     * when the cast in topics throws; a throw counts as not ready.
     */
    private fun start(freeSpinTaken: Boolean = true, welcome: Boolean = false, ready: () -> Boolean = { topics().binding.rvMain.childCount == 3 }) =
        runBlocking {
            sync.setCurrentLanguageCode("en")
            sync.setReceivedFirstFreeSpin(freeSpinTaken)
            component.dataStoreManager.setIsUserEnteredGame(true)
            component.dataStoreManager.setShouldShowWelcome(welcome)
            activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
            idleUntil { runCatching(ready).getOrDefault(false) }
        }

    private fun unlock(i: Int, coins: Int) {
        // Sets the balance to exactly coins by adding the difference, which is negative when the
        // current balance is higher, then confirms the unlock dialog.
        runBlocking { sync.increaseCoinsAmount(coins - sync.getCoinsAmount()) }
        tile(i).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
    }

    @Test
    fun showsStoredTopicsWithProgressAndOpensThemByPlay() = runBlocking {
        start()
        // Only the first topic starts open, and nothing is solved yet.
        assertEquals(listOf(false, true, true), locks())
        assertEquals("0%", topics().binding.customProgressView.labelText)
        val dao = db.getQuestionDao()
        dao.listByTopicAsc("en", 1).take(2).forEach { dao.updateQuestion(it.apply { status = QuestionModel.STATUS_SOLVED }) }
        activity.findViewById<View>(R.id.headerRefreshButton).performClick()
        // Two of 13 solved questions give 2 * 100 / 13 = 15 with integer division, so the label
        // reads 15%; the refresh button triggers the reload.
        idleUntil { topics().binding.customProgressView.labelText == "${2 * 100 / 13}%" }
        assertEquals("2/5", tile(0).findViewById<TextView>(R.id.topicProgressTV).text.toString())
        // Solving in topic 1 opens topic 2, while topic 3 stays locked.
        assertEquals(listOf(false, false, true), locks())
        tile(0).performClick()
        idleUntil { activity.navController.currentDestination?.id == R.id.levelsFragment }
    }

    @Test
    fun aLevelOpensTheFindTheDifferenceListForThatTopicTypeAndThePlainListOtherwise() = runBlocking {
        // Waits for the levels list, clicks level 1, then waits for the given question list and
        // returns its row texts; each list must have more than one child because index 0 is a
        // title.
        fun openLevel1(destination: Int): List<String> {
            idleUntil { activity.navController.currentDestination?.id == R.id.levelsFragment && current().view?.findViewById<ViewGroup>(R.id.itemList)?.childCount ?: 0 > 1 }
            current().requireView().findViewById<ViewGroup>(R.id.itemList).getChildAt(1).performClick() // the first child is the title
            idleUntil { activity.navController.currentDestination?.id == destination && current().view?.findViewById<ViewGroup>(R.id.itemList)?.childCount ?: 0 > 1 }
            return current().requireView().findViewById<ViewGroup>(R.id.itemList).children.map { (it as TextView).text.toString() }.toList()
        }
        start()
        tile(0).performClick()
        // Topic 1's level opens the plain list.
        assertEquals("1 · not played", openLevel1(R.id.allQuestionsFragment)[1])
        activity.navController.popBackStack(R.id.topicsFragment, false)
        idleUntil { runCatching { topics().binding.rvMain.childCount == 3 }.getOrDefault(false) }
        // The third tile needs a coin unlock first; 1000 coins cover the cost, which the header
        // test shows to be 1000.
        unlock(2, coins = 1000)
        idleUntil { !locks()[2] }
        tile(2).performClick()
        // The third topic opens the find-the-difference list, whose rows count differences.
        assertTrue(openLevel1(R.id.allQuestionsFtdFragment)[1].matches(Regex("1 · 0 of \\d+ differences")))
    }

    @Test
    fun unlockingTakesCoinsOrNeedsAPaidPurchaseOfThatTopic() = runBlocking {
        start()
        // Ten coins cannot pay for the unlock: after the drains the tile is still locked, the
        // balance still 10 and the topic not purchased.
        unlock(2, coins = 10)
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(locks()[2])
        assertEquals(10, coins())
        assertFalse(db.getTopicDao().getTopic(3, "en")!!.isPurchased)
        tile(1).performClick() // another topic's dialog, answered "Not now"
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_NEGATIVE).performClick()
        // Completing pending purchases then unlocks topic 3 and marks it purchased, while tile 1,
        // whose dialog was declined, stays locked.
        BillingClient.completePendingPurchases()
        idleUntil { !locks()[2] }
        assertTrue(db.getTopicDao().getTopic(3, "en")!!.isPurchased)
        assertTrue(locks()[1])
        unlock(1, coins = 1500)
        idleUntil { !locks()[1] }
        // The unlock charges UNLOCK_TOPIC_COINS, so from 1500 the balance drops by exactly that
        // cost.
        assertEquals(1500 - TopicsFragmentViewModel.UNLOCK_TOPIC_COINS, coins())
    }

    @Test
    fun headerShowsTheStoredCoinsAndFollowsWhatTheScreensPay() = runBlocking {
        fun shown() = current().requireView().findViewById<TextView>(R.id.headerCoinsTV).text.toString()
        // With the welcome on, the header starts at 600 and the welcome dialog must be confirmed
        // before the header buttons are used.
        start(welcome = true)
        idleUntil { shown() == "600" && ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        activity.findViewById<View>(R.id.headerCoinsButton).performClick()
        idleUntil { current() is MarketFragment && shown() == "600" }
        // Buying COINS_1 adds its 600 only after completion, taking the balance to 1200, and the
        // header follows.
        activity.purchaseManager.purchase(activity, EIabProduct.COINS_1)
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        BillingClient.completePendingPurchases()
        idleUntil { shown() == "1200" && coins() == 1200 }
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { current() is TopicsFragment && shown() == "1200" && topics().binding.rvMain.childCount == 3 }
        // Unlocking from exactly 1200 leaves 200, so the unlock costs 1000.
        unlock(1, coins = 1200)
        idleUntil { shown() == "200" && coins() == 200 }
    }

    @Test
    fun aLanguageChosenFromTheMarketShowsItsTopicsAloneAndArabicRightToLeft() = runBlocking {
        start()
        activity.findViewById<View>(R.id.headerCoinsButton).performClick()
        // Finds the language row's position, scrolls to it and returns its view holder, or null
        // while the row is not yet bound.
        fun languageRow() = (current() as MarketFragment).let { market ->
            ViewModelProvider(market)[MarketFragmentViewModel::class.java].getMarketItems()
                .indexOfFirst { it is MarketItem.NormalItem && it.item.type == EMarketNormalRowType.LANGUAGE }
                .also { market.binding.rvMarket.scrollToPosition(it) }
                .let { market.binding.rvMarket.findViewHolderForAdapterPosition(it) }
        }
        idleUntil { current() is MarketFragment && languageRow() != null }
        languageRow()!!.itemView.findViewById<View>(R.id.cv_root).performClick()
        idleUntil { current().view?.findViewById<ViewGroup>(R.id.language_list) != null }
        current().requireView().findViewById<ViewGroup>(R.id.language_list).children
            .first { (it as Button).text == "العربية" }.performClick()
        idleUntil { runCatching { topics().binding.rvMain.childCount == 3 }.getOrDefault(false) }
        assertEquals("حيوانات", tile(0).findViewById<TextView>(R.id.topicTitleTV).text.toString())
        // The Arabic title is shown and the topics layout runs right to left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, topics().requireView().layoutDirection)
        // Only the graph and topics remain on the back stack, so nothing from the market or
        // language screens is left behind.
        assertEquals(listOf(R.id.nav_graph, R.id.topicsFragment), activity.navController.currentBackStack.value.map { it.destination.id })
        // The English topic data is untouched: topic 1 still counts 5 questions.
        assertEquals(5, db.getTopicDao().getTopic(1, "en")!!.totalQuestionsInTopic)
    }

    @Test
    fun supportOpensItsAddressAndSecondBackWithinTwoSecondsLeaves() {
        start()
        activity.findViewById<View>(R.id.headerSupportButton).performClick()
        // The support button starts an activity for its address without finishing this one.
        assertEquals("http://promo.example", shadowOf(activity).nextStartedActivity.dataString)
        activity.onBackPressedDispatcher.onBackPressed()
        // The first back only shows the exit toast; a second back soon after finishes the
        // activity.
        assertEquals(Localizer.localize("click_again_to_exit_toast_message"), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wheelPickFollowsTargetPercents() {
        // A fixed seed makes the 10000 picks repeatable; a count divided by 100 is its percent,
        // which must be within 1.5 points of the target, so an item with target 20 needs 1850 to
        // 2150 picks.
        val items = toLuckyItemList()
        val random = Random(7)
        val counts = IntArray(items.size)
        repeat(10000) { counts[LuckyWheelViewModel.pickIndex(items, random)]++ }
        items.forEachIndexed { i, item -> assertEquals(item.targetPercent.toDouble(), counts[i] / 100.0, 1.5) }
    }

    @Test
    fun freeSpinOpensTheWheelOnceAndItGrantsWhatItShows() = runBlocking {
        // With the free spin not yet taken, the app opens the lucky wheel instead of topics, and
        // its showing is the readiness check.
        start(freeSpinTaken = false) { current() is LuckyWheelFragment }
        val wheel = current() as LuckyWheelFragment
        val before = coins()
        wheel.binding.luckySpinButton.performClick()
        idleUntil { wheel.binding.luckyResultTV.text.isNotEmpty() }
        // The shown result text is matched against each item's localized win message to find which
        // item was won.
        val shown = toLuckyItemList().indexOfFirst {
            Localizer.localize("lucky_wheel_won", listOf(it.text)) == wheel.binding.luckyResultTV.text.toString()
        }
        // The balance grows by that item's amount, the free spin leaves no spins and a counter of
        // one, and the free-spin flag is set.
        assertEquals(before + ELuckyItem.values()[shown].amount, coins())
        assertEquals(0, sync.getLuckyWheelSpinAmount())
        assertEquals(1, sync.getLuckyWheelSpinCounter())
        assertTrue(sync.getReceivedFirstFreeSpin())
    }

    @Test
    fun signUpRegistersTheTypedEmailAndNameAndStoresTheEmail() = runBlocking {
        // The tournament property is set for this test only and cleared in finally.
        System.setProperty("app.tournament", "true")
        try {
            // Readiness waits for the hats progress layout to be visible before the tournament
            // button is clicked.
            start { topics().binding.llHatsOfProgressLayout.visibility == View.VISIBLE }
            topics().binding.tournamentFirstButton.performClick()
            idleUntil { current() is TournamentDialogFragment }
            val dialog = (current() as TournamentDialogFragment).dialog as AlertDialog
            fun signUp(email: String, name: String) {
                dialog.findViewById<EditText>(R.id.tournamentEmailET)!!.setText(email)
                dialog.findViewById<EditText>(R.id.tournamentNameET)!!.setText(name)
                dialog.getButton(BUTTON_POSITIVE).performClick()
            }
            // A blank name is rejected with the not-registered toast and no email is stored; the
            // retry with a real name stores the email.
            signUp("ann@mail.test", " ")
            idleUntil { ShadowToast.getTextOfLatestToast() == Localizer.localize("tournament_not_registered") }
            assertEquals("", sync.getUserEmailAddress())
            signUp("ann@mail.test", "Ann")
            idleUntil { runBlocking { sync.getUserEmailAddress() } == "ann@mail.test" }
        } finally {
            System.clearProperty("app.tournament")
        }
    }
}
