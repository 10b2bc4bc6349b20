package com.ginexpos.billing.activity.home.cart;

import base.BaseActivity;

public class CartActivity extends BaseActivity {
}
