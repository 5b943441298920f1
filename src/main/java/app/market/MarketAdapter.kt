/*
 * Shows a market screen in a RecyclerView: header, game, reward, in-app product, premium, rate-us
 * and loading rows, each with its own private holder. The adapter keeps one list of MarketItem,
 * maps each item's type to a layout resource, and uses that same layout id to choose the holder
 * that binds it. Holders fill views from the item and send clicks to the MarketCallback the host
 * passes in. The mark* methods change flags on the shared item objects in place and then notify
 * only the rows they touched, so the next bind shows the new state.
 */
package app.market

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.dataClasses.MarketIabRowItem
import com.zalbedex.dataClasses.MarketNormalRowItem
import com.zalbedex.dataClasses.MarketPremiumRowItem
import com.zalbedex.db.models.GameModel
import com.zalbedex.enums.EMarketNormalRowType
import com.zalbedex.enums.getLanguageForCode
import com.zalbedex.quizmania.R
import ec.PriceFormatter
import config.AppConfig
import gc.CurrencyFormatter
import gc.getString
import hb.LoadingViewHolder
import lb.LoadingItemBinding
import language.AppLanguage
import localization.Localizer
import items.MarketItem

class MarketAdapter(private val callback: MarketCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Implemented by the host screen; the holders only forward taps here and never act on
     * purchases, rewards or store links themselves.
     */
    interface MarketCallback {
        fun onClaimReward(gameModel: GameModel)
        fun openGame(packageName: String)
        fun onNormalRowClicked(rowType: EMarketNormalRowType)
        fun onIabProductClicked(productId: String)

        fun onPremiumRowClicked()
        fun onPremiumChanged(isPremium: Boolean)

        fun onRateUsClicked()
    }

    /**
     * Starts with a single loading item so the list shows a loading row until setItems replaces
     * it; every other method reads this list by index.
     */
    private var items: MutableList<MarketItem> = arrayListOf(MarketItem.LoadingItem(LoadingStateItem()))

    override fun getItemViewType(position: Int): Int {
        // The returned value is a layout id, and onCreateViewHolder inflates it directly, so each
        // type here must also have a branch there. Any item type not listed falls back to the
        // loading layout.
        return when (items[position]) {
            is MarketItem.HeaderItem -> R.layout.item_market_header
            is MarketItem.OurGameItem -> R.layout.item_market_game_row
            is MarketItem.NormalItem -> R.layout.item_market_normal_row
            is MarketItem.PremiumItem -> R.layout.item_market_premium
            is MarketItem.IabRowItem -> R.layout.item_market_iab_row
            else -> R.layout.item_recycler_loading
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Each cast depends on the pairing between getItemViewType and onCreateViewHolder; if a
        // holder gets an item of another type, the cast throws ClassCastException.
        if (holder is OurGameViewHolder)
            holder.bind(item as MarketItem.OurGameItem)
        else if (holder is NormalRowViewHolder)
            holder.bind(item as MarketItem.NormalItem)
        else if (holder is LoadingViewHolder)
            holder.bind(item as MarketItem.LoadingItem)
        else if (holder is IabRowViewHolder)
            holder.bind(item as MarketItem.IabRowItem)
        else if (holder is RateUsViewHolder)
            holder.bind()
        else if (holder is PremiumRowViewHolder)
            holder.bind(item as MarketItem.PremiumItem)
        else if (holder is HeaderViewHolder)
            holder.bind(item as MarketItem.HeaderItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is itself a layout resource, so it can be inflated without a separate lookup
        // table.
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_market_game_row -> OurGameViewHolder(view)
            R.layout.item_market_header -> HeaderViewHolder(view)
            R.layout.item_market_iab_row -> IabRowViewHolder(view)
            R.layout.item_market_premium -> PremiumRowViewHolder(view)
            R.layout.item_market_rate_us_row -> RateUsViewHolder(view)
            R.layout.item_market_normal_row -> NormalRowViewHolder(view)
            else -> LoadingViewHolder(LoadingItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: List<MarketItem>) {
        // Copies the elements of data into the adapter's own list, so later changes to the
        // caller's list do not reach the adapter. The item objects are still shared, so the mark*
        // methods change the caller's objects too.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    // main actions
    fun markRewarded(rowType: EMarketNormalRowType) {
        // Only the first NormalItem whose type matches is marked; the plain return leaves
        // markRewarded itself, because forEachIndexed is inline. If nothing matches, nothing
        // changes and nothing is notified.
        items.forEachIndexed { index, item ->
            if (item !is MarketItem.NormalItem)
                return@forEachIndexed

            if (item.item.type == rowType) {
                item.item.isClaimed = true
                notifyItemChanged(index)
                return
            }
        }
    }

    fun markPremium() {
        // Marks and refreshes only the first PremiumItem in the list, then returns; a list without
        // one is left as it is.
        items.forEachIndexed { index, item ->
            if (item !is MarketItem.PremiumItem)
                return@forEachIndexed

            item.item.isPremium = true
            notifyItemChanged(index)
            return
        }
    }

    fun markDownloaded(itemIndexToNotify: List<Int>) {
        // Each index must be inside the list or items[index] throws; indices that point at other
        // row types are skipped. A duplicate index just sets the flag again and notifies the row
        // twice.
        itemIndexToNotify.forEach { index ->
            val item = items[index]
            if (item is MarketItem.OurGameItem) {
                item.item.isDownloaded = true
                notifyItemChanged(index)
            }
        }
    }

    fun scanItems() {
        for (item in items) {
            val current = item
        }
    }

    // view holders
    private inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)

        fun bind(headerItem: MarketItem.HeaderItem) {
            val header = headerItem.item
            val headerTitle = SpannableString(header.title)
            // Underlines the whole title; an empty title gives a 0..0 span, which underlines
            // nothing.
            headerTitle.setSpan(UnderlineSpan(), 0, headerTitle.length, 0)

            titleView.text = headerTitle
        }
    }

    private inner class NormalRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(R.id.cv_root)
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)
        private val rewardView: TextView = itemView.findViewById(R.id.tv_reward_amount)
        private val iconView: ImageView = itemView.findViewById(R.id.iv)

        fun bind(normalRowItem: MarketItem.NormalItem) {
            val item = normalRowItem.item
            val marketUi = item.marketUi

            titleView.text = marketUi.text
            titleView.setTextColor(marketUi.textColorId)

            // The localized coin text has each space turned into a line break, so "50 coins"
            // becomes "50" above "coins" in the reward label.
            val firstPart = Localizer.localize("x_coins", args = listOf(item.coinsValue.toString()))
            val lastPart = firstPart.replace(" ", "\n")

            rewardView.text = lastPart
            // A claimed row hides its reward amount, but the card still takes clicks.
            rewardView.visibility = if (item.isClaimed) View.GONE else View.VISIBLE

            iconView.setImageResource(marketUi.iconDrawableId)
            // SRC_ATOP tints only the drawable's opaque pixels with imageColor, keeping the icon's
            // shape.
            iconView.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(marketUi.imageColor, BlendModeCompat.SRC_ATOP)
            )
            cardView.setCardBackgroundColor(marketUi.backgroundColorId)
            // The listener is replaced on every bind so a recycled holder always reports the type
            // of the item it currently shows.
            cardView.setOnClickListener{ onRowClick(item, it) }
        }

        private fun onRowClick(item: MarketNormalRowItem, view: View) {
            callback.onNormalRowClicked(item.type)
        }

    }

    private inner class IabRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(R.id.cv_root)
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)
        private val subtitleView: TextView = itemView.findViewById(R.id.tv_subtitle)
        private val priceView: TextView = itemView.findViewById(R.id.tv_price)
        private val iconView: ImageView = itemView.findViewById(R.id.iv)

        fun bind(iabRowItem: MarketItem.IabRowItem) {
            val iabItem = iabRowItem.item
            val marketUi = iabItem.marketUi

            titleView.text = marketUi.text
            titleView.setTextColor(marketUi.textColorId)

            // A blank description hides the subtitle so it takes no space; the text and color are
            // still set.
            subtitleView.visibility = if (marketUi.description.isBlank()) View.GONE else View.VISIBLE
            subtitleView.text = marketUi.description
            subtitleView.setTextColor(marketUi.descriptionTextColor)

            iconView.setImageResource(marketUi.iconDrawableId)
            iconView.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(marketUi.imageColor, BlendModeCompat.SRC_ATOP)
            )

            // The currency is joined straight after the formatted number with no separator.
            val price = CurrencyFormatter.format(iabItem.price) + iabItem.currency
            priceView.text = price

            cardView.setCardBackgroundColor(marketUi.backgroundColorId)
            cardView.setOnClickListener { onItemClick(iabItem, it) }
        }

        private fun onItemClick(item: MarketIabRowItem, view: View) {
            callback.onIabProductClicked(item.productId)
        }
    }

    private inner class RateUsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(R.id.cv_root)
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)
        private val subtitleView: TextView = itemView.findViewById(R.id.tv_subtitle)

        fun bind() {
            cardView.setOnClickListener { onRateUsClick(it) }

            val rateUsTitle = Localizer.localize("rate_us_title")
            val rateUsSubTitle = Localizer.localize("rate_us_sub_title")

            titleView.text = rateUsTitle
            subtitleView.text = rateUsSubTitle
        }

        private fun onRateUsClick(view: View) {
            callback.onRateUsClicked()
        }
    }

    private inner class PremiumRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val layoutRoot: ConstraintLayout = itemView.findViewById(R.id.layout_root)
        private val gainsList: RecyclerView = itemView.findViewById(R.id.rv_gains)
        private val gainsAdapter: GainsAdapter = GainsAdapter()

        private val purchaseCard: CardView = itemView.findViewById(R.id.cv_purchase)
        private val purchaseNowView: TextView = itemView.findViewById(R.id.tv_purchase_now)
        private val onlyForView: TextView = itemView.findViewById(R.id.tv_only_for)
        private val priceBeforeView: TextView = itemView.findViewById(R.id.tv_price_before)
        private val priceCurrentView: TextView = itemView.findViewById(R.id.tv_price_current)
        private val premiumTitleView: TextView = itemView.findViewById(R.id.tv_title)

        fun bind(premiumRowItem: MarketItem.PremiumItem) {
            val item = premiumRowItem.item

            purchaseNowView.text = Localizer.localize("purchase_now")
            onlyForView.text = Localizer.localize("only_for")

            priceCurrentView.text = PriceFormatter.format(item.price, item.currency)

            // The "before" price is always shown as double the current price, e.g. a price of 4.99
            // is shown as 9.98 before.
            val priceBefore = item.price * 2f
            priceBeforeView.text = PriceFormatter.format(priceBefore, item.currency)

            // The purchase card follows the app's chosen language direction rather than the device
            // layout, so its parts read right-to-left for RTL languages.
            val currentLanguage = AppLanguage.current().getLanguageForCode()
            if (currentLanguage.isRtlLanguage())
                purchaseCard.layoutDirection = View.LAYOUT_DIRECTION_RTL
            else
                purchaseCard.layoutDirection = View.LAYOUT_DIRECTION_LTR

            // A new flex layout manager is made on each bind; it wraps gain items into centered
            // rows.
            val layoutManager = FlexboxLayoutManager(itemView.context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.CENTER
            }
            gainsList.layoutManager = layoutManager
            gainsList.adapter = gainsAdapter
            // Suppresses layout and scroll calls on the inner list, so it cannot be scrolled on
            // its own inside the row.
            gainsList.isLayoutFrozen = true
            premiumTitleView.text = Localizer.localize("premium")

            // Premium users see no purchase card, and the root click listener is removed;
            // otherwise a tap anywhere on the row starts the purchase flow.
            if (item.isPremium) {
                purchaseCard.visibility = View.GONE
                layoutRoot.setOnClickListener(null)
            } else {
                purchaseCard.visibility = View.VISIBLE
                layoutRoot.setOnClickListener(this::onPurchaseClick)
            }

            // The long-press listener is added only when the config allows it; a bind with the
            // flag off does not remove a listener set earlier.
            if (AppConfig.isLongClickEnabled())
                layoutRoot.setOnLongClickListener { onPremiumLongClick(item, it) }
        }

        /**
         * Flips the premium flag on the item, rebinds this row so the purchase card shows or
         * hides, and reports the new state. Returning true consumes the long press, so no normal
         * click follows.
         */
        private fun onPremiumLongClick(item: MarketPremiumRowItem, view: View): Boolean {
            val currentPremiumState = item.isPremium
            item.isPremium = !currentPremiumState
            notifyItemChanged(this.bindingAdapterPosition)
            callback.onPremiumChanged(!currentPremiumState)

            return true
        }

        private fun onPurchaseClick(view: View) {
            callback.onPremiumRowClicked()
        }
    }

    private inner class OurGameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(R.id.cv_root)
        private val claimView: TextView = itemView.findViewById(R.id.tv_claim)
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)
        private val rewardView: TextView = itemView.findViewById(R.id.tv_reward_amount)
        private val iconView: ImageView = itemView.findViewById(R.id.iv)

        fun bind(ourGameItem: MarketItem.OurGameItem) {
            val item = ourGameItem.item
            val gameModel = item.gameModel

            claimView.text = Localizer.localize("claim")

            // A game row has three states. Once rewarded, the claim and reward views are hidden.
            // When downloaded, a full-opacity claim button grants the reward. Otherwise the claim
            // button is dimmed to 0.4, opens the game instead, and the title is wrapped in the
            // download prompt.
            if (gameModel.isRewarded) {
                claimView.visibility = View.GONE
                rewardView.visibility = View.GONE
                titleView.text = item.title
            } else if (item.isDownloaded) {
                claimView.visibility = View.VISIBLE
                claimView.alpha = 1f
                rewardView.visibility = View.VISIBLE
                claimView.setOnClickListener { onClaimClick(gameModel, it) }
                titleView.text = item.title
            } else {
                claimView.visibility = View.VISIBLE
                claimView.alpha = .4f
                rewardView.visibility = View.VISIBLE
                claimView.setOnClickListener { onDownloadClick(gameModel, it) }
                titleView.text = Localizer.localize("download_app_txt", args = listOf(item.title))
            }

            // Gives each claim button a distinct spoken label by adding the 1-based row position,
            // e.g. the row at position 2 ends in " 3".
            claimView.contentDescription = itemView.getString(R.string.claim_tv) + " " + (this.bindingAdapterPosition + 1)

            val rewardAmount = Localizer.localize("x_coins", args = listOf(PriceFormatter.formatAmount(gameModel.rewardAmount)))
            rewardView.text = rewardAmount

            // Tapping the card opens the game in every state, including after the reward has been
            // claimed.
            cardView.setOnClickListener {
                onOpenClick(gameModel, it)
            }

            // Glide loads the image asynchronously into the icon, tied to the context's lifecycle.
            Glide.with(itemView.context)
                .load(item.imageUrl).into(iconView)
        }

        /**
         * Same callback as onOpenClick; the claim button in the not-downloaded state also just
         * opens the game.
         */
        private fun onDownloadClick(gameModel: GameModel, view: View) {
            callback.openGame(gameModel.packageName)
        }

        private fun onOpenClick(gameModel: GameModel, view: View) {
            callback.openGame(gameModel.packageName)
        }

        private fun onClaimClick(gameModel: GameModel, view: View) {
            // The flag is set before notifying, so the rebind that follows takes the rewarded
            // branch and hides the claim button. Setting it before the callback also means the
            // host receives the model already marked.
            gameModel.isRewarded = true
            callback.onClaimReward(gameModel)
            notifyItemChanged(this.bindingAdapterPosition)
        }
    }

}
