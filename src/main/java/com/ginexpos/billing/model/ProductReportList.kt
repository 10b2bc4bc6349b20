package com.ginexpos.billing.model

/** Sales of one product. */
data class ProductReportList(
    var productId: Int? = null,
    var productName: String? = null,
    var qty: String? = null,
    var totalAmount: String? = null
)
