package com.zalbedex.dataClasses

import com.zalbedex.enums.ERewardedAdType

/** A rewarded ad request: what it is for, the coins it gives, and the tag analytics logs. */
data class RewardVideoData(
    val eRewardedAdType: ERewardedAdType,
    val rewardAmount: Int,
    val rewardedType: String,
)
