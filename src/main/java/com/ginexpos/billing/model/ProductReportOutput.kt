package com.ginexpos.billing.model

/** Reply of product_based_report, with the sum of the rows. */
data class ProductReportOutput(
    var status: Boolean? = null,
    var message: String? = null,
    var data: List<ProductReportList>? = null,
    var totalAmount: String? = null
)
