package com.ginexpos.billing.activity.home.cart;

/** The cart of a new order: no order id, so saving places it with create_order. */
public class CartActivity extends EditOrderActivity {
}
