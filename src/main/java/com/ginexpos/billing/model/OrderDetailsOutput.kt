package com.ginexpos.billing.model

/** Reply of order_detail. */
data class OrderDetailsOutput(
    var status: Boolean? = null,
    var message: String? = null,
    var data: ReportList? = null
)
