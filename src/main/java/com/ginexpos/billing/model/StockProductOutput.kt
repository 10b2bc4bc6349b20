package com.ginexpos.billing.model

/** Reply of the inventory and stock product routes; count is true when more pages follow. */
data class StockProductOutput(
    var status: Boolean? = null,
    var message: String? = null,
    var data: List<StockProductData>? = null,
    var count: Boolean? = null
)
