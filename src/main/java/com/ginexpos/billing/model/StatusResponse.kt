package com.ginexpos.billing.model

/** Plain reply; search_order, create_order and edit_order also answer the order rows in data. */
data class StatusResponse(
    var status: Boolean? = null,
    var message: String? = null,
    var data: List<ReportList>? = null
)
