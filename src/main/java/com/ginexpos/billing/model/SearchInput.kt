package com.ginexpos.billing.model

/** Body of the product search routes. */
data class SearchInput(
    var status: String? = null,
    var search: String? = null,
    var page: String? = null
)
