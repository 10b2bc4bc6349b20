package com.ginexpos.billing.model

/** Body of login, the profile and the password routes. */
data class LoginInput(
    var mobile_no: String? = null,
    var password: String? = null,
    var name: String? = null,
    var email: String? = null,
    var shop_name: String? = null,
    var address: String? = null,
    var gst_no: String? = null,
    var old_password: String? = null,
    var new_password: String? = null,
    var otp: String? = null
)
