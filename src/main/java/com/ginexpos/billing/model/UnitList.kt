package com.ginexpos.billing.model

/** One unit. */
data class UnitList(
    var unitId: Int? = null,
    var unitName: String? = null
)
