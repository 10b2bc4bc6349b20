package com.ginexpos.billing.activity.home;

import base.BaseActivity;

public class HomePOSActivity extends BaseActivity {
}
