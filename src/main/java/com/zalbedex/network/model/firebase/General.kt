package com.zalbedex.network.model.firebase

import q9.c_2

/**
 * No defaults here, so both documents must always be supplied.
 */
data class General(
    @c_2("generalData-v2")
    val generalData: GeneralDoc,
    @c_2("data-v2")
    val data: DataDoc
)
