package com.ginexpos.billing.activity.additems;

import base.BaseActivity;

public class EditCategory extends BaseActivity {
}
