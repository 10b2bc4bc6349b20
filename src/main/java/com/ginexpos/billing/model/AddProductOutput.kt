package com.ginexpos.billing.model

/** Reply of single_product_detail. */
data class AddProductOutput(
    var status: Boolean? = null,
    var message: String? = null,
    var data: StockProductData? = null
)
