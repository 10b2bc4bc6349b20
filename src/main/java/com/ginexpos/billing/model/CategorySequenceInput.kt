package com.ginexpos.billing.model

/** Body of category_seq_update. */
data class CategorySequenceInput(
    var sequence: List<SubCategorySequence>? = null
)
