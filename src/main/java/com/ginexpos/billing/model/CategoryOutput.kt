package com.ginexpos.billing.model

/** Reply of the category routes; allowedCount is the plan's category limit (0: none). */
data class CategoryOutput(
    var status: Boolean? = null,
    var message: String? = null,
    var data: List<CategoryList>? = null,
    var totalCount: Int? = null,
    var allowedCount: Int? = null
)
