package com.ginexpos.billing.model

/** Reply of a route no job reads yet. */
class PosFeaturesDetailsOutput
