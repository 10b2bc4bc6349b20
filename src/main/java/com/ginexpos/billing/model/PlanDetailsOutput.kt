package com.ginexpos.billing.model

/** Reply of get_plans. */
data class PlanDetailsOutput(
    var status: Boolean? = null,
    var message: String? = null,
    var data: List<PlanList>? = null
)
