/*
 * Gson maps the JSON keys generalData-v2 and data-v2 onto the two properties below.
 */
package com.zalbedex.network.model.firebase

import com.google.gson.annotations.SerializedName

data class General(
    @SerializedName("generalData-v2")
    val generalData: GeneralDoc,
    @SerializedName("data-v2")
    val data: DataDoc
)
