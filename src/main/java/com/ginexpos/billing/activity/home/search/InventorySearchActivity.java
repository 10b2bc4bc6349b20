package com.ginexpos.billing.activity.home.search;

import base.BaseActivity;

public class InventorySearchActivity extends BaseActivity {
}
