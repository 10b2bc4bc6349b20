package com.ginexpos.billing.model

/** Body of the list, report and detail routes; unset filters stay null. */
data class Input(
    var status: String? = null,
    var page: String? = null,
    var order_id: String? = null,
    var category_id: String? = null,
    var sub_category_id: String? = null,
    var from_date: String? = null,
    var to_date: String? = null,
    var report_type: String? = null,
    var mobile_no: String? = null,
    var bill_no: String? = null
)
