package luckywheel

import androidx.annotation.DrawableRes

/** One slice of the lucky wheel: what it shows, and its share of the spins in percent. */
data class LuckyItem(
    val text: String,
    @DrawableRes val icon: Int,
    val backgroundColor: Int,
    val targetPercent: Int,
)
