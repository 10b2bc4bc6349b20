package com.ginexpos.billing.model

/** Reply of the sub-category routes. */
data class SubCategoryOutput(
    var status: Boolean? = null,
    var message: String? = null,
    var data: List<SubCategoryDetails>? = null
)
