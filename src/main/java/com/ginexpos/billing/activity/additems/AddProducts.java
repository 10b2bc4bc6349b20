package com.ginexpos.billing.activity.additems;

import base.BaseActivity;

public class AddProducts extends BaseActivity {
}
