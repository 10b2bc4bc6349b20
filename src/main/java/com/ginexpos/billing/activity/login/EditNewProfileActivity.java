package com.ginexpos.billing.activity.login;

import base.BaseActivity;

public class EditNewProfileActivity extends BaseActivity {
}
