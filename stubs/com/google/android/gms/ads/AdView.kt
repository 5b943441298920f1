// Stand-in for AdMob's banner (AdView, AdSize, AdListener): an empty view that "loads" on this
// machine. Once the ad size and unit id are set, loadAd answers on the main looper: onAdLoaded,
// onAdImpression and a paid event, or, with the system property admob.fill=none,
// onAdFailedToLoad ("No fill.", code 3).
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

/** Width and height in dp. */
class AdSize(val width: Int, val height: Int) {
    fun getHeightInPixels(context: Context): Int =
        Math.round(height * context.resources.displayMetrics.density)

    companion object {
        /** Leaderboard height (90 dp) from 728 dp wide, banner height (50 dp) below. */
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, if (width >= 728) 90 else 50)
    }
}

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
}

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    private var size: AdSize? = null
    val responseInfo = ResponseInfo()
    private var onPaidEventListener: OnPaidEventListener? = null
    private var destroyed = false

    fun setAdSize(size: AdSize) {
        this.size = size
    }

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        onPaidEventListener = listener
    }

    fun loadAd(request: AdRequest) {
        check(size != null && adUnitId.isNotEmpty()) { "The ad size and ad unit ID must be set before loadAd is called." }
        onMain { answer() }
    }

    private fun answer() {
        if (destroyed) return
        val listener = adListener
        if (System.getProperty("admob.fill") == "none") {
            listener?.onAdFailedToLoad(LoadAdError(3, "No fill."))
        } else {
            listener?.onAdLoaded()
            listener?.onAdImpression()
            onPaidEventListener?.onPaidEvent(impressionValue())
        }
    }

    fun destroy() {
        destroyed = true
    }
}
