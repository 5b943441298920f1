/*
 * Plain market rows; MarketFragment handles LANGUAGE and RATE_US itself, forwarding the rest.
 */
package com.zalbedex.enums

enum class EMarketNormalRowType {
    REWARDED_VIDEO,
    WHATSAPP,
    FACEBOOK,
    INSTAGRAM,
    TIKTOK,
    LANGUAGE,
    RATE_US,
}
