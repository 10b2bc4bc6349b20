package com.ginexpos.billing.model

/** Reply of login (token, user type and the shop's flags) and of the profile and password routes. */
data class LoginOutput(
    var status: Boolean? = null,
    var message: String? = null,
    var token: String? = null,
    var userType: String? = null,
    var inventoryStatus: String? = null,
    var stockStatus: String? = null,
    var employeeStockStatus: String? = null,
    var reportStatus: String? = null,
    var mobileSearchStatus: String? = null,
    var billPrefix: String? = null,
    var unitStatus: String? = null,
    var productTaxStatus: String? = null,
    var mrpPriceStatus: String? = null,
    var wholesalePriceStatus: String? = null,
    var discountType: String? = null,
    var shopTax: String? = null,
    var productAvailableStatus: String? = null,
    var supportNumber: String? = null,
    var contactMail: String? = null,
    var whatsapp: String? = null
)
