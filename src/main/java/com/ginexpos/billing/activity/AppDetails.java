package com.ginexpos.billing.activity;

import base.BaseActivity;

public class AppDetails extends BaseActivity {
}
