/*
 * One sealed subclass per kind of market row, each wrapping that row's data in item. A when over
 * MarketItem covers all six kinds, and because they are data classes, rows with equal data compare
 * equal.
 */
package items

import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.dataClasses.MarketHeaderRowItem
import com.zalbedex.dataClasses.MarketIabRowItem
import com.zalbedex.dataClasses.MarketNormalRowItem
import com.zalbedex.dataClasses.MarketOurGameRowItem
import com.zalbedex.dataClasses.MarketPremiumRowItem

/** One row of the market list; each kind holds its row data in `item`. */
sealed class MarketItem {
    data class HeaderItem(val item: MarketHeaderRowItem) : MarketItem()
    data class OurGameItem(val item: MarketOurGameRowItem) : MarketItem()
    data class NormalItem(val item: MarketNormalRowItem) : MarketItem()
    data class PremiumItem(val item: MarketPremiumRowItem) : MarketItem()
    data class IabRowItem(val item: MarketIabRowItem) : MarketItem()
    data class LoadingItem(val item: LoadingStateItem) : MarketItem()
}
