package com.ginexpos.billing.model

/** The shop's plan and its pending plan request (paymentStatus "UNPAID": nothing is paid here). */
data class ShopPlanDetails(
    var planId: Int? = null,
    var planName: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var categoryLimit: Int? = null,
    var requestedPlanId: Int? = null,
    var requestedPlanName: String? = null,
    var paymentStatus: String? = null
)
