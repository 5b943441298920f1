/*
 * Hint kinds, each pairing a localization text id with a reward amount.
 */
package com.zalbedex.enums

/**
 * Amounts range from 40 for single reveals and taps up to 300 for REVEAL_ANSWER.
 */
enum class EHint(
    val textId: String,
    val rewardAmount: Int,
) {
    REVEAL_ONE_LETTER("reveal_one_letter_hint", 40),
    REVEAL_ONE_DIFFERENCE("reveal_one_difference_hint", 40),
    IMAGE_ZOOM_OUT("image_zoom_out_hint", 100),
    REVEAL_MORE_OF_THE_PIC("reveal_more_of_the_pic", 100),
    REMOVE_UNNECESSARY_LETTERS("remove_unnecessary_letters_hint", 120),
    REVEAL_ANSWER("reveal_answer_hint", 300),
    TAP("", 40);
}
