/*
 * Pairs each medal with a solving-time limit, a strike limit and a drawable.
 */
package com.zalbedex.enums

import com.zalbedex.quizmania.R

enum class EQuestionFtdMedal(val maxSolvingTime: Int = 0, val maxStrikes: Int = 0, val imageRes: Int) {
    GOLD(30, 0, R.drawable.ic_medal_gold),
    SILVER(45, 5, R.drawable.ic_medal_silver),
    /**
     * Bronze and the placeholder take the default limits of zero.
     */
    BRONZE(imageRes = R.drawable.ic_medal_bronze),
    PLACE_HOLDER(imageRes = R.drawable.ic_medal_placeholder);

}
