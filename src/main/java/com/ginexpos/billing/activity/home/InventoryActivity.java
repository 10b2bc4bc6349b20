package com.ginexpos.billing.activity.home;

import base.BaseActivity;

public class InventoryActivity extends BaseActivity {
    /** The tab on screen, kept by PageChangeRouter. */
    public int currentPage;
}
