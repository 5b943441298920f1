/*
 * Drives MainActivity along a short path: tap the first visible button, press back three times,
 * then open the market through a global action. After each step it prints the current
 * destination's resource entry name and every visible non-blank text in the view tree.
 */
package com.zalbedex

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalbedex.quizmania.R
import com.zalbedex.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The start (README): MainActivity under Robolectric, with the outside services pointed at this
 * machine; prints the texts each screen shows. Run with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun run() {
        // app.shareDataUrl gets the resource as a file URI and firestore.dir gets its folder; both
        // are set before MainActivity is built.
        val share = File(javaClass.getResource("/shareData.json")!!.toURI())
        System.setProperty("app.shareDataUrl", share.toURI().toString())
        System.setProperty("firestore.dir", share.parentFile.path)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        show(activity)
        firstButton(activity.window.decorView)?.let { println("-> tap \"${it.text}\""); it.performClick() }
        show(activity)
        repeat(3) { println("-> back"); activity.onBackPressedDispatcher.onBackPressed(); show(activity) }
        println("-> coins (market)")
        activity.navController.navigate(R.id.action_global_marketFragment)
        show(activity)
    }

    private fun show(activity: MainActivity) {
        // Fifty idle passes with short sleeps give work posted from other threads time to reach
        // the main looper before the texts are read.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        println("== ${activity.resources.getResourceEntryName(activity.navController.currentDestination!!.id)} ==")
        texts(activity.window.decorView).forEach { println("  $it") }
    }

    /**
     * A hidden view hides its whole subtree. Only TextViews with non-blank text are listed,
     * buttons included, in depth-first child order.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Depth-first, so the button found is the first visible one in child order. It is null when
     * there is none, and then nothing is tapped.
     */
    private fun firstButton(view: View): TextView? = when {
        view.visibility != View.VISIBLE -> null
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstButton(view.getChildAt(it)) }
        view is android.widget.Button -> view
        else -> null
    }
}
