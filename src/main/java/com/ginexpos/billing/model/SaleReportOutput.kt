package com.ginexpos.billing.model

/** Reply of sales_based_report and employee_based_sales_report, with the sums of the rows. */
data class SaleReportOutput(
    var status: Boolean? = null,
    var message: String? = null,
    var data: List<SaleReportList>? = null,
    var totalAmount: String? = null,
    var paidAmount: String? = null,
    var balanceAmount: String? = null
)
