package com.ginexpos.billing.model

/** The logged-in user and the shop. */
data class ProfileData(
    var name: String? = null,
    var mobileNo: String? = null,
    var email: String? = null,
    var userType: String? = null,
    var shopName: String? = null,
    var address: String? = null,
    var gstNo: String? = null
)
