package com.ginexpos.billing.model

/** Reply of the POS product routes; count is true when more pages follow. */
data class NewProductOutput(
    var status: Boolean? = null,
    var message: String? = null,
    var data: List<StockProductData>? = null,
    var count: Boolean? = null
)
