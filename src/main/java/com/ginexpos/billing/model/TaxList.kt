package com.ginexpos.billing.model

/** One tax slab. */
data class TaxList(
    var taxId: Int? = null,
    var taxName: String? = null,
    var taxPercent: String? = null
)
