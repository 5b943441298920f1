/*
 * Builds the market's fixed rows as MarketItem lists. getCoinsBundles puts the premium row first,
 * then one IabRowItem per consumable product with a positive reward, in enum order, with the
 * prices and currency that DataSyncManager holds. getLanguageRows gives a header and two normal
 * rows, language and rate us, coloured from app resources.
 */
package helpers

import android.app.Application
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.analytics.DataSyncManager
import com.zalbedex.dataClasses.MarketHeaderRowItem
import com.zalbedex.dataClasses.MarketIabRowItem
import com.zalbedex.dataClasses.MarketNormalRowItem
import com.zalbedex.dataClasses.MarketPremiumRowItem
import com.zalbedex.dataClasses.MarketUi
import com.zalbedex.enums.EIabProduct
import com.zalbedex.enums.EMarketNormalRowType
import com.zalbedex.enums.getLanguageForCode
import com.zalbedex.quizmania.R
import ec.PriceFormatter
import items.MarketItem
import localization.Localizer

/** The market's fixed rows: what can be bought, and the language and rate-us rows. */
object MarketItemsProvider {

    /** The premium row, then one row per coins bundle, at the prices DataSyncManager holds. */
    fun getCoinsBundles(dataSyncManager: DataSyncManager, isPremium: Boolean): List<MarketItem> {
        val currency = dataSyncManager.currency
        val premium = MarketPremiumRowItem(dataSyncManager.getProductPrice(EIabProduct.PREMIUM.id), currency, isPremium)
        // A product rewarding 3000 gets the x_coins title filled with "3,000" by formatAmount.
        val bundles = EIabProduct.values().filter { it.isConsumable && it.rewardAmount > 0 }.map {
            val title = Localizer.localize("x_coins", args = listOf(PriceFormatter.formatAmount(it.rewardAmount)))
            val ui = MarketUi(text = title, textColorId = Color.BLACK, backgroundColorId = Color.WHITE, iconDrawableId = it.imgRes)
            MarketItem.IabRowItem(MarketIabRowItem(it.id, dataSyncManager.getProductPrice(it.id), currency, ui))
        }
        // The premium row is first even when isPremium is true; the flag is passed into the row
        // instead.
        return listOf(MarketItem.PremiumItem(premium)) + bundles
    }

    /** A header, the current language (its row opens the language choice) and rate us; neither row pays coins. */
    fun getLanguageRows(application: Application, dataSyncManager: DataSyncManager): List<MarketItem> {
        val textColor = ContextCompat.getColor(application, R.color.market_item_text_color)
        val background = ContextCompat.getColor(application, R.color.market_item_background_color)
        // The language row's icon is the image of the language for the stored code.
        val language = dataSyncManager.currentLanguageCode.getLanguageForCode()
        fun row(type: EMarketNormalRowType, text: String, icon: Int) = MarketItem.NormalItem(
            MarketNormalRowItem(type, 0, isClaimed = true, marketUi = MarketUi(text, textColor, background, icon))
        )
        return listOf(
            MarketItem.HeaderItem(MarketHeaderRowItem(Localizer.localize("language"))),
            row(EMarketNormalRowType.LANGUAGE, Localizer.localize("change_language"), language.imageRes),
            row(EMarketNormalRowType.RATE_US, Localizer.localize("rate_us_title"), android.R.drawable.btn_star_big_on),
        )
    }
}
