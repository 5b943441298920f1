/*
 * Wraps the general node under a property named GeneralDev.
 */
package com.zalbedex.network.model.firebase

data class DatabaseDev(val GeneralDev: General)
