package fc

import com.zalbedex.enums.EIabProduct

/** The in-app products the store sells. */
object ProductCatalog {
    fun productIds(): List<String> = EIabProduct.values().map { it.id }
}
