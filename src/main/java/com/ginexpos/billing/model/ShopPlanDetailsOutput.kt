package com.ginexpos.billing.model

/** Reply of shop_subscription_details. */
data class ShopPlanDetailsOutput(
    var status: Boolean? = null,
    var message: String? = null,
    var data: ShopPlanDetails? = null
)
