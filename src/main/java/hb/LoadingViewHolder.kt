/*
 * Binds a market loading row: its progress bar is visible while the item's isLoading is true, and
 * otherwise removed from the layout.
 */
package hb

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import items.MarketItem
import lb.LoadingItemBinding

class LoadingViewHolder(private val binding: LoadingItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(loadingItem: MarketItem.LoadingItem) {
        binding.progressBar.visibility = if (loadingItem.item.isLoading) View.VISIBLE else View.GONE
    }
}
