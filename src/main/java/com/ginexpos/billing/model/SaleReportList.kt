package com.ginexpos.billing.model

/** Sales of one date, month or employee (name). */
data class SaleReportList(
    var name: String? = null,
    var orders: Int? = null,
    var totalAmount: String? = null,
    var paidAmount: String? = null,
    var balanceAmount: String? = null
)
