package com.ginexpos.billing.model

/** Body of product_seq_update. */
data class SequenceInput(
    var sequence: List<SubCategorySequence>? = null
)
