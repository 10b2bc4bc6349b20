package com.ginexpos.billing.model

/** Body of get_product and get_pos_product. */
data class ProductInput(
    var status: String? = null,
    var categoryId: String? = null,
    var subCategoryId: String? = null,
    var page: String? = null
)
