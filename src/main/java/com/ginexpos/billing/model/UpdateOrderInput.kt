package com.ginexpos.billing.model

/** Body of update_order_payment: the amount paid now and its cash/UPI parts. */
data class UpdateOrderInput(
    var order_id: String? = null,
    var status: String? = null,
    var balance_amount: String? = null,
    var paid_amount: String? = null,
    var cash_amount: String? = null,
    var upi_amount: String? = null,
    var payment_status: String? = null,
    var payment_mode: String? = null
)
