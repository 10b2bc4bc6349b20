package com.ginexpos.billing.model

/** Body of create_order and edit_order (order_id names the order to edit). */
data class PlaceOrder(
    var status: String? = null,
    var order_id: String? = null,
    var customer_name: String? = null,
    var customer_number: String? = null,
    var customer_address: String? = null,
    var items: List<OrderItem>? = null,
    var discount_amount: String? = null,
    var tax_amount: String? = null,
    var other_charges: String? = null,
    var credit_amount: String? = null,
    var payment_mode: String? = null
)
