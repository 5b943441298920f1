// Stand-in for AdMob's rewarded ad (RewardedAd, RewardedAdLoadCallback, RewardItem,
// OnUserEarnedRewardListener): loads and shows as described in ../FullScreenAd.kt. The user earns
// the reward just before the dismissal, unless the system property admob.reward is "skip" (the
// user closes the ad early).
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.answerLoad

class RewardItem(val amount: Int, val type: String)

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}

class RewardedAd private constructor() : FullScreenAd() {
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) = present {
        if (System.getProperty("admob.reward") != "skip") listener.onUserEarnedReward(RewardItem(1, "reward"))
    }

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) =
            answerLoad(callback) { RewardedAd() }
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()
