package com.ginexpos.billing.model

/** Body of the single-item routes (order, sub-category, unit, product detail, plan request, report password). */
data class InputField(
    var order_id: String? = null,
    var status: String? = null,
    var password: String? = null,
    var category_id: String? = null,
    var sub_category_id: String? = null,
    var product_id: String? = null,
    var unit_id: String? = null,
    var plan_id: String? = null,
    var name: String? = null
)
