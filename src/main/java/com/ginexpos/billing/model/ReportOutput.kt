package com.ginexpos.billing.model

/** Reply of order_list and mobile_no_based_search_order; count is true when more pages follow. */
data class ReportOutput(
    var status: Boolean? = null,
    var message: String? = null,
    var data: List<ReportList>? = null,
    var count: Boolean? = null
)
