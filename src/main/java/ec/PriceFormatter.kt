package ec

import gc.CurrencyFormatter
import java.util.Locale

object PriceFormatter {
    /** A price with two decimals and its currency, e.g. 4.99$. */
    fun format(price: Float, currency: String): String = CurrencyFormatter.format(price) + currency

    /** A whole amount with thousands separators, e.g. 3,000. */
    fun formatAmount(amount: Int): String = String.format(Locale.US, "%,d", amount)
}
