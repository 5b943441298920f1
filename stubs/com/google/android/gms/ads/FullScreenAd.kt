// Stand-in for what AdMob's full-screen ads (app open, interstitial, rewarded) share:
// FullScreenContentCallback, AdLoadCallback, and the load/show behaviour of the stand-in ads.
// Every answer comes on the main looper, in a fixed order. Loads fill, unless the system property
// admob.fill is "none" (then every load fails with "No fill.").
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

/** Runs [block] on the main looper, as the SDK answers its callers. */
internal fun onMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/** The same paid event every stand-in impression reports: nothing earned. */
internal fun impressionValue() = AdValue(0, 0L, "USD")

/** A load answers fill (an ad from [makeAd]) or, with admob.fill=none, no fill (code 3). */
internal fun <AdT> answerLoad(callback: AdLoadCallback<AdT>, makeAd: () -> AdT) = onMain {
    if (System.getProperty("admob.fill") == "none") callback.onAdFailedToLoad(LoadAdError(3, "No fill."))
    else callback.onAdLoaded(makeAd())
}

abstract class FullScreenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    val responseInfo = ResponseInfo()
    private var onPaidEventListener: OnPaidEventListener? = null
    private var shown = false

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        onPaidEventListener = listener
    }

    /**
     * An ad shows once: a second show fails (code 1). Otherwise two main-looper tasks follow:
     * showed + paid event, then [afterShow] (the reward, if any) + dismissed.
     */
    protected fun present(afterShow: () -> Unit = {}) {
        if (shown) {
            onMain { fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown.")) }
            return
        }
        shown = true
        onMain {
            fullScreenContentCallback?.onAdShowedFullScreenContent()
            onPaidEventListener?.onPaidEvent(impressionValue())
        }
        onMain {
            afterShow()
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }
}
