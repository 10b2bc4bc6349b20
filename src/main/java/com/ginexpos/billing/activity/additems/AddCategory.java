package com.ginexpos.billing.activity.additems;

import base.BaseActivity;

public class AddCategory extends BaseActivity {
}
