/*
 * Row models of the market list, one class per kind of row, with MarketUi holding the look that
 * normal and in-app purchase rows share. isClaimed, isDownloaded and isPremium are var, so those
 * rows can change state in place without being copied.
 */
package com.zalbedex.dataClasses

import androidx.annotation.DrawableRes
import com.zalbedex.db.models.GameModel
import com.zalbedex.enums.EMarketNormalRowType

/** Colours are colour values; imageColor tints the icon (0 leaves it as drawn). */
data class MarketUi(
    val text: String,
    val textColorId: Int,
    val backgroundColorId: Int,
    @DrawableRes val iconDrawableId: Int,
    val imageColor: Int = 0,
    val description: String = "",
    val descriptionTextColor: Int = textColorId,
)

/**
 * coinsValue is the amount this row's type is worth.
 */
data class MarketNormalRowItem(
    val type: EMarketNormalRowType,
    val coinsValue: Int,
    var isClaimed: Boolean = false,
    val marketUi: MarketUi,
)

data class MarketOurGameRowItem(
    val gameModel: GameModel,
    val title: String,
    val imageUrl: String,
    var isDownloaded: Boolean,
)

data class MarketIabRowItem(
    val productId: String,
    val price: Float,
    val currency: String,
    val marketUi: MarketUi,
)

data class MarketPremiumRowItem(
    val price: Float,
    val currency: String,
    var isPremium: Boolean,
)

data class MarketHeaderRowItem(val title: String)
