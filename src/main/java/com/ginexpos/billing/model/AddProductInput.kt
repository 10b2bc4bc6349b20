package com.ginexpos.billing.model

/** Body of add_product and edit_product (product_id names the product to edit). */
data class AddProductInput(
    var status: String? = null,
    var product_id: String? = null,
    var product_name: String? = null,
    var category_id: String? = null,
    var sub_category_id: String? = null,
    var unit_id: String? = null,
    var tax_id: String? = null,
    var sku: String? = null,
    var barcode: String? = null,
    var selling_price: String? = null,
    var cost_price: String? = null,
    var mrp: String? = null,
    var wholesale_price: String? = null,
    var hsn_code: String? = null,
    var stock: String? = null
)
