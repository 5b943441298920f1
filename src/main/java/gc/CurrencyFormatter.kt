package gc

import java.util.Locale

object CurrencyFormatter {
    /** A price with two decimals, e.g. 0.99. */
    fun format(price: Float): String = String.format(Locale.US, "%.2f", price)
}
