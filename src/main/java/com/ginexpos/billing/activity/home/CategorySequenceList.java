package com.ginexpos.billing.activity.home;

import base.BaseActivity;

public class CategorySequenceList extends BaseActivity {
}
