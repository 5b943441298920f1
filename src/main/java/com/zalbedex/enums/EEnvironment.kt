/*
 * Deployment environments, each carrying a capitalised display name.
 */
package com.zalbedex.enums

enum class EEnvironment(val env: String) {
    DEV("Dev"),
    PROD("Prod"),
}
