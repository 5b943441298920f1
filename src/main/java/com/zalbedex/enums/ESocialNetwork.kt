/*
 * Social apps, each tied to its Android package name; TikTok has two packages.
 */
package com.zalbedex.enums

enum class ESocialNetwork(val packageName: String) {
    WHATSAPP("com.whatsapp"),
    FACEBOOK("com.facebook.katana"),
    INSTAGRAM("com.instagram.android"),
    TIKTOK("com.zhiliaoapp.musically"),
    TIKTOK_LITE("com.zhiliaoapp.musically.go"),
}
