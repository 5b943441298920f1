/*
 * Wraps the general node under a property named General, unlike the GeneralDev name in the dev
 * wrapper.
 */
package com.zalbedex.network.model.firebase

data class DatabaseProd(val General: General)
