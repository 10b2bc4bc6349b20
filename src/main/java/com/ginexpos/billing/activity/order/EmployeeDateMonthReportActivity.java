package com.ginexpos.billing.activity.order;

import base.BaseActivity;

public class EmployeeDateMonthReportActivity extends BaseActivity {
}
