package com.ginexpos.billing.model

/** One category; status "1" is active. */
data class CategoryList(
    var categoryId: Int? = null,
    var categoryName: String? = null,
    var categoryImage: String? = null,
    var status: String? = null,
    var position: Int? = null
)
