package com.ginexpos.billing.model

/** One line of an order: sent in PlaceOrder, answered in ReportList. */
data class OrderItem(
    var productId: Int? = null,
    var productName: String? = null,
    var qty: String? = null,
    var price: String? = null,
    var total: String? = null
)
