package com.ginexpos.billing.model

/** One sub-category; category_status "0" marks the "All" row of category_sub_category. */
data class SubCategoryDetails(
    var subcategoryId: Int? = null,
    var subcategoryName: String? = null,
    var categoryId: Int? = null,
    var categoryName: String? = null,
    var category_status: String? = null,
    var status: String? = null,
    var position: Int? = null
)
