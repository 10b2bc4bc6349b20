package com.ginexpos.billing.model

/** Reply of my_profile. */
data class ProfileOutput(
    var status: Boolean? = null,
    var message: String? = null,
    var data: ProfileData? = null
)
