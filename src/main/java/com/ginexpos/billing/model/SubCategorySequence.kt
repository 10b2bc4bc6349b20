package com.ginexpos.billing.model

/** One (id, position) pair of a sequence upload; positions are 1-based. */
data class SubCategorySequence(
    var id: Int? = null,
    var position: String? = null
)
