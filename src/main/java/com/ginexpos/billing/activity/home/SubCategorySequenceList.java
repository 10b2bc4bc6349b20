package com.ginexpos.billing.activity.home;

import base.BaseActivity;

public class SubCategorySequenceList extends BaseActivity {
}
