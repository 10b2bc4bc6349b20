package com.ginexpos.billing.activity.order;

import base.BaseActivity;

public class ReportActivity extends BaseActivity {
}
