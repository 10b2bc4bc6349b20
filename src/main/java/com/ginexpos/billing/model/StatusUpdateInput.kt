package com.ginexpos.billing.model

/** Body of the delete, status, recommended and stock update routes: the item's id and its new value. */
data class StatusUpdateInput(
    var status: String? = null,
    var id: String? = null,
    var item_status: String? = null,
    var stock: String? = null
)
