/*
 * Lists the premium benefits from AppConfig.getPremiumItems, each row a localized text and an
 * optional icon. The list is read once, when the adapter is built.
 */
package app.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalbedex.enums.EIabProduct
import com.zalbedex.enums.EPremiumItem
import com.zalbedex.quizmania.R
import config.AppConfig
import ec.PriceFormatter
import localization.Localizer

/** What premium gives, one row per EPremiumItem. */
class GainsAdapter : RecyclerView.Adapter<GainsAdapter.GainViewHolder>() {
    private val items = AppConfig.getPremiumItems()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GainViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_market_gain, parent, false))

    override fun onBindViewHolder(holder: GainViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    class GainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView: ImageView = itemView.findViewById(R.id.iv)
        private val textView: TextView = itemView.findViewById(R.id.tv_title)

        fun bind(item: EPremiumItem) {
            // The coins row puts the premium product's coin amount, formatted, into the x_coins
            // text; other rows use their own text id.
            textView.text = if (item == EPremiumItem.COINS)
                Localizer.localize("x_coins", args = listOf(PriceFormatter.formatAmount(EIabProduct.PREMIUM.rewardAmount)))
            else Localizer.localize(item.textId)
            // imageRes 0 means no icon: the view is hidden and no image is set, so a reused row
            // shows no leftover icon.
            iconView.visibility = if (item.imageRes == 0) View.GONE else View.VISIBLE
            if (item.imageRes != 0) iconView.setImageResource(item.imageRes)
        }
    }
}
