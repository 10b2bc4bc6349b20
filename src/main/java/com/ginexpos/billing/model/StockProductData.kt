package com.ginexpos.billing.model

/** One product with its stock; the names and taxPercent follow its ids. */
data class StockProductData(
    var productId: Int? = null,
    var productName: String? = null,
    var categoryId: Int? = null,
    var categoryName: String? = null,
    var subCategoryId: Int? = null,
    var subCategoryName: String? = null,
    var unitId: Int? = null,
    var unitName: String? = null,
    var taxId: Int? = null,
    var taxPercent: String? = null,
    var sku: String? = null,
    var barcode: String? = null,
    var sellingPrice: String? = null,
    var costPrice: String? = null,
    var mrp: String? = null,
    var wholesalePrice: String? = null,
    var hsnCode: String? = null,
    var stock: String? = null,
    var status: String? = null,
    var recommended: String? = null,
    var position: Int? = null
)
