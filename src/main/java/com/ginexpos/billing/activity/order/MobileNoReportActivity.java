package com.ginexpos.billing.activity.order;

import base.BaseActivity;

public class MobileNoReportActivity extends BaseActivity {
}
