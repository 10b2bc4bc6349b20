package com.ginexpos.billing.model

/** Reply of unit: the units and the tax slabs. */
data class UnitOutput(
    var status: Boolean? = null,
    var message: String? = null,
    var data: List<UnitList>? = null,
    var taxes: List<TaxList>? = null
)
