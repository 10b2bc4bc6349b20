package com.ginexpos.billing.model

/** One plan. */
data class PlanList(
    var planId: Int? = null,
    var planName: String? = null,
    var amount: String? = null,
    var days: Int? = null,
    var categoryLimit: Int? = null,
    var description: String? = null
)
