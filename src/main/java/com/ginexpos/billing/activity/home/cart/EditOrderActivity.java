package com.ginexpos.billing.activity.home.cart;

import base.BaseActivity;

public class EditOrderActivity extends BaseActivity {
}
