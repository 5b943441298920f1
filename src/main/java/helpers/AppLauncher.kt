/*
 * Starts other apps through Intents, with each call returning whether an activity was started.
 * Every launch goes through start, which adds FLAG_ACTIVITY_NEW_TASK so any context can start it,
 * and turns ActivityNotFoundException into false.
 */
package helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalbedex.enums.ESocialNetwork

/** Opens other apps, the store and web pages. The share calls tell whether the other app was started. */
object AppLauncher {

    /**
     * Restricted to the Facebook app's package, so without that app nothing opens and the result
     * is false.
     */
    fun shareFacebook(context: Context, pageId: String): Boolean =
        start(context, view("https://www.facebook.com/$pageId").setPackage(ESocialNetwork.FACEBOOK.packageName))

    fun shareInstagram(context: Context, username: String): Boolean =
        start(context, view("https://www.instagram.com/$username").setPackage(ESocialNetwork.INSTAGRAM.packageName))

    /**
     * Not restricted to a package, so any app or browser that handles the link can open it.
     */
    fun shareTiktok(context: Context, username: String): Boolean =
        start(context, view("https://www.tiktok.com/@$username"))

    fun shareWhatsapp(context: Context, text: String): Boolean =
        start(
            context, Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text).setPackage(ESocialNetwork.WHATSAPP.packageName)
        )

    fun launchApp(context: Context, packageName: String): Boolean {
        // False when the package has no launch intent, for example when it is not installed.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return false
        return start(context, intent)
    }

    /**
     * Tries the store's market: link first and falls back to the web page when no app handles it.
     */
    fun openStore(context: Context, packageName: String): Boolean =
        start(context, view("market://details?id=$packageName")) ||
            start(context, view("https://play.google.com/store/apps/details?id=$packageName"))

    /**
     * A null context gives false without any attempt.
     */
    fun openUrl(context: Context?, url: String): Boolean = context != null && start(context, view(url))

    private fun view(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    private fun start(context: Context, intent: Intent): Boolean =
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
}
