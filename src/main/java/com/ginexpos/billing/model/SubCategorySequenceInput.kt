package com.ginexpos.billing.model

/** Body of sub_category_seq_update. */
data class SubCategorySequenceInput(
    var sequence: List<SubCategorySequence>? = null
)
