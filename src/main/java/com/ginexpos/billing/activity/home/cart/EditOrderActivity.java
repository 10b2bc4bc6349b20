/*
 * Shows and edits the cart of an order, with its discount, tax, other charges, credit and total.
 * CartDatabase holds the rows; showCart copies them into the RowAdapter and then calls
 * calculateTotal. calculateTotal combines the rows with manualDiscount, taxPercent and the
 * other-charges field into the amounts shown on screen. onCreate either loads a server order into
 * the store through loadOrder, or shows the stored cart under the stored ORDER_ID. The password,
 * discount, credit and confirmation dialogs pass their input to listener classes along with this
 * activity. save sends the rows and the amounts from the last calculateTotal, so a total that was
 * never recalculated goes out as it stands.
 */
package com.ginexpos.billing.activity.home.cart;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.billing.R;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.InputField;
import com.ginexpos.billing.model.OrderItem;
import com.ginexpos.billing.model.PlaceOrder;
import com.ginexpos.billing.model.ReportList;
import com.ginexpos.billing.model.StatusResponse;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.function.Consumer;

import app.api.BillingApi;
import app.cart.dialog.AlertHelper;
import app.cart.dialog.CartDialogClickListener;
import app.cart.dialog.DiscountEditorActionListener;
import app.cart.dialog.DiscountInputClickListener;
import app.cart.dialog.DiscountTypeClickListener;
import app.products.RowAdapter;
import app.report.mobile.DialogDismissClickListener;
import app.util.AppUtils;
import base.BaseActivity;
import databinding.ActivityCartBinding;
import dialogs.CartDatabase;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The cart of the order being edited (its "order_id" extra is loaded into the cart; without one,
 * the stored ORDER_ID's cart goes on): rows, discount, tax, other charges, credit and the total;
 * saving sends edit_order (create_order when there is no order id, as in CartActivity).
 */
public class EditOrderActivity extends BaseActivity {
    /**
     * The local store of cart rows. It is opened in onCreate and closed in onDestroy, and every
     * row change here goes through it before showCart re-reads it.
     */
    public CartDatabase cartDatabase;
    /**
     * Set to the same adapter as rows, so showCart's change notification reaches the list that is
     * shown.
     */
    public RecyclerView.Adapter itemSource;
    public ActivityCartBinding activityCartBinding;
    /**
     * manualDiscount and creditAmount are inputs, and calculateTotal derives the other amounts.
     * save sends them formatted by CartDatabase.money. creditAmount is never part of totalAmount:
     * it is only shown and sent.
     */
    public double totalAmount, discountAmount, manualDiscount, taxAmount, taxPercent, otherCharges, creditAmount;
    /** How manualDiscount reads: 1 an amount, 2 a percentage of the sub total. */
    public int discountMode = 1;
    /** "0": the tax percent follows SHOP_TAX; "1": it stays as set (removed, or the loaded order's). */
    public String calculationFlag = "0";
    /**
     * Null or empty means a new order: the button reads Place Order and save sends create_order.
     * Any other value makes save send edit_order for that id.
     */
    public String orderId;
    /**
     * Each row reads as name, three spaces, then "qty x price = total". A tap goes to takeOne.
     */
    private final RowAdapter<OrderItem> rows = new RowAdapter<>(
            i -> i.getProductName() + "   " + i.getQty() + " x " + i.getPrice() + " = " + i.getTotal(), this::takeOne);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // The value passed here and to buildUsbEventRouter depends only on whether the screen is
        // the new-order subclass.
        padInsets(this instanceof CartActivity ? 20 : 21);
        buildUsbEventRouter(this instanceof CartActivity ? 3 : 4).start();
        cartDatabase = new CartDatabase(this);
        // The binding is kept in the field that calculateTotal and the dialogs read, and also in a
        // short local name for the wiring below.
        ActivityCartBinding views = activityCartBinding = new ActivityCartBinding(this);
        itemSource = rows;
        views.cartList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        views.cartList.setAdapter(rows);
        // A discount first needs the report password, through askPassword and then verifyPassword.
        // Credit opens its dialog straight away.
        views.discountButton.setOnClickListener(v -> askPassword());
        views.taxRemove.setOnClickListener(v -> confirm("Remove the tax from this order?", 3));
        views.creditTab.setOnClickListener(v -> showValueDialog(false));
        // Other charges are read only when the keyboard action fires. Returning false leaves the
        // action unconsumed, so its default handling still runs.
        views.otherCharges.setOnEditorActionListener((v, action, event) -> {
            calculateTotal(calculationFlag);
            return false;
        });
        views.clearButton.setOnClickListener(v -> confirm("Clear this order and start again?", 0));
        views.saveButton.setOnClickListener(v -> save());
        // These fields show the customer details kept in preferences, which keep writes when an
        // order is loaded.
        views.customerName.setText(appPreferences.getStr("customer_name"));
        views.customerNumber.setText(appPreferences.getStr("customer_number"));
        views.customerAddress.setText(appPreferences.getStr("customer_address"));
        // With an "order_id" extra, the server's order replaces the stored cart. Otherwise the
        // cart continues under the stored ORDER_ID, which may be empty for a new cart.
        orderId = getIntent().getStringExtra("order_id");
        if (orderId != null) {
            loadOrder();
        } else {
            orderId = appPreferences.getStr("ORDER_ID");
            showCart();
        }
        // The label is decided once here from orderId. loadOrder never changes orderId, so it
        // stays right after the load.
        views.saveButton.setText(TextUtils.isEmpty(orderId) ? "Place Order" : "Save Order");
    }

    @Override
    protected void onDestroy() {
        // The store is closed before the base class tears the activity down.
        cartDatabase.close();
        super.onDestroy();
    }

    /** The cart's rows from the store, and the total. */
    public void showCart() {
        // The list is cleared and refilled so it matches the store exactly. The total is then
        // recalculated with the current flag, which keeps a loaded order's tax percent.
        rows.items.clear();
        rows.items.addAll(cartDatabase.items());
        itemSource.notifyDataSetChanged();
        calculateTotal(calculationFlag);
    }

    /** A tapped row: one fewer of it. */
    private void takeOne(OrderItem item) {
        // A quantity change of -1. What a row at zero becomes is up to the store, and showCart
        // shows whatever remains.
        cartDatabase.addItem(item.getProductId(), item.getProductName(), item.getPrice(), -1);
        showCart();
    }

    /** Sub total of the rows, less the discount (flat or percent), plus tax and other charges. */
    public void calculateTotal(String flag) {
        // The flag is kept so that later recalculations (from showCart, the other-charges field or
        // a closed discount dialog) use the same tax rule.
        calculationFlag = flag;
        double subTotal = 0;
        for (OrderItem item : rows.items) {
            // The sub total sums the rows' total strings, so it is exactly what the list shows.
            subTotal += Double.parseDouble(item.getTotal());
        }
        // With "0", the tax percent is reread from SHOP_TAX on every recalculation. With "1",
        // taxPercent keeps the value it already has.
        if ("0".equals(flag)) {
            taxPercent = number(appPreferences.getStr("SHOP_TAX"));
        }
        // In mode 2, a manualDiscount of 10 on a sub total of 250 gives 25.00. In mode 1, a
        // manualDiscount of 30 is taken as 30.00.
        discountAmount = cents(discountMode == 2 ? subTotal * manualDiscount / 100 : manualDiscount);
        // Tax applies to the sub total after the discount. For example, (250 − 25) × 5 / 100 =
        // 11.25.
        taxAmount = cents((subTotal - discountAmount) * taxPercent / 100);
        // An empty or non-numeric field counts as 0 through number.
        otherCharges = number(String.valueOf(activityCartBinding.otherCharges.getText()));
        // From the figures above with no other charges, 250 − 25 + 11.25 + 0 = 236.25.
        // creditAmount is left out.
        totalAmount = subTotal - discountAmount + taxAmount + otherCharges;
        activityCartBinding.subtotalText.setText("Sub total " + CartDatabase.money(subTotal));
        activityCartBinding.discountText.setText("Discount " + CartDatabase.money(discountAmount));
        activityCartBinding.taxText.setText("Tax " + CartDatabase.money(taxPercent) + "% " + CartDatabase.money(taxAmount));
        activityCartBinding.totalText.setText("Total " + CartDatabase.money(totalAmount));
    }

    /** A discount needs the report password first. */
    private void askPassword() {
        // setLayout(-1, -2) makes the dialog full width and only as tall as its content.
        Dialog dialog = new Dialog(this);
        AppUtils.setupWindow(dialog.getWindow(), 0, dialog, R.layout._dialog_pop).setLayout(-1, -2);
        AppCompatEditText password = dialog.findViewById(R.id.et_old_password);
        dialog.findViewById(R.id.close).setOnClickListener(new DialogDismissClickListener(dialog, 0));
        // The keyboard action and the save button both pass the typed password with mode 1. The
        // credit dialog passes the same listener classes 2 instead.
        password.setOnEditorActionListener(new DiscountEditorActionListener(password, this, dialog, 1));
        dialog.findViewById(R.id.tv_save).setOnClickListener(new DiscountInputClickListener(password, this, dialog, 1));
        dialog.show();
    }

    /** Asks the server about the report password; right opens the discount dialog. */
    public void verifyPassword(String password) {
        InputField input = new InputField();
        input.setPassword(password);
        // A null status counts as wrong, because Boolean.TRUE.equals is false for null. A wrong
        // password shows the server's message and no discount dialog.
        api().checkReportPassword(appPreferences.getStr("USERTOKEN"), input).enqueue(reply(out -> {
            if (Boolean.TRUE.equals(out.getStatus())) {
                showValueDialog(true);
            } else {
                toast(out.getMessage());
            }
        }));
    }

    /** The discount dialog (flat or percent) or the credit dialog. */
    private void showValueDialog(boolean discount) {
        Dialog dialog = new Dialog(this);
        AppUtils.setupWindow(dialog.getWindow(), 0, dialog, R.layout.dialog_cart_value).setLayout(-1, -2);
        AppCompatEditText input = dialog.findViewById(R.id.value_input);
        TextInputLayout hint = dialog.findViewById(R.id.value_layout);
        View submit = dialog.findViewById(R.id.value_submit);
        View remove = dialog.findViewById(R.id.value_remove);
        if (discount) {
            MaterialTextView flat = dialog.findViewById(R.id.flat_label);
            MaterialTextView percent = dialog.findViewById(R.id.percent_label);
            // The flat label, the percent label and their two segments each get their own code, 0
            // to 3.
            flat.setOnClickListener(new DiscountTypeClickListener(flat, this, percent, hint, 0));
            percent.setOnClickListener(new DiscountTypeClickListener(flat, this, percent, hint, 1));
            dialog.findViewById(R.id.flat_segment).setOnClickListener(new DiscountTypeClickListener(flat, this, percent, hint, 2));
            dialog.findViewById(R.id.percent_segment).setOnClickListener(new DiscountTypeClickListener(flat, this, percent, hint, 3));
            // The hint follows the current discountMode, so reopening the dialog shows the type
            // last chosen.
            hint.setHint(discountMode == 2 ? "Enter Discount Percentage" : "Enter Flat Discount Amount");
            input.setOnEditorActionListener(new DiscountEditorActionListener(this, input, dialog));
            submit.setOnClickListener(new DiscountInputClickListener(this, input, dialog));
            // The remove button uses action 1 here and 2 in the credit branch.
            remove.setOnClickListener(new CartDialogClickListener(dialog, this, 1));
            // a type change clears the discount: closing without applying shows (and saves) the total without it
            dialog.setOnDismissListener(d -> calculateTotal(calculationFlag));
        } else {
            // Credit is only an amount, so the flat and percent row is hidden.
            dialog.findViewById(R.id.type_row).setVisibility(View.GONE);
            hint.setHint("Enter Credit Amount");
            input.setOnEditorActionListener(new DiscountEditorActionListener(input, this, dialog, 2));
            submit.setOnClickListener(new DiscountInputClickListener(input, this, dialog, 2));
            remove.setOnClickListener(new CartDialogClickListener(dialog, this, 2));
        }
        dialog.show();
    }

    /** Yes runs the cart action (0 reset, 3 no tax, other: reset after a saved order). */
    private void confirm(String question, int action) {
        // The cancel button only dismisses. The confirming button hands the action code to
        // CartDialogClickListener along with this activity.
        Dialog dialog = AlertHelper.confirm(this, question);
        dialog.findViewById(R.id.cancel).setOnClickListener(new DialogDismissClickListener(dialog, 0));
        dialog.findViewById(R.id.else_title).setOnClickListener(new CartDialogClickListener(this, dialog, action));
    }

    /** The order from the server into the cart, with its discount, tax, other charges and credit. */
    private void loadOrder() {
        // The detail request carries the user type as status together with the order id.
        Input input = new Input();
        input.setStatus(appPreferences.getStr("USERTYPE"));
        input.setOrder_id(orderId);
        api().getOrderDetail(appPreferences.getStr("USERTOKEN"), input).enqueue(reply(out -> {
            ReportList order = out.getData();
            // The store is emptied first so that rows from an earlier cart never mix with the
            // loaded order.
            cartDatabase.clearCart();
            for (OrderItem item : order.getItems()) {
                // Quantities arrive as text, and a non-numeric one is added as 0.
                cartDatabase.addItem(item.getProductId(), item.getProductName(), item.getPrice(), number(item.getQty()));
            }
            // Storing ORDER_ID lets a later start without the extra continue this same order.
            appPreferences.setStr("ORDER_ID", orderId);
            keep("customer_name", order.getCustomerName(), activityCartBinding.customerName);
            keep("customer_number", order.getCustomerNumber(), activityCartBinding.customerNumber);
            keep("customer_address", order.getCustomerAddress(), activityCartBinding.customerAddress);
            // A loaded discount is always taken as a flat amount, whatever type was used when it
            // was made.
            discountMode = 1;
            manualDiscount = number(order.getDiscountAmount());
            // The field is filled before showCart, so calculateTotal reads the order's other
            // charges.
            activityCartBinding.otherCharges.setText(order.getOtherCharges());
            creditAmount = number(order.getCreditAmount());
            // The credit line is shown only for a non-zero credit, and it shows the server's text
            // as it came.
            if (creditAmount != 0) {
                activityCartBinding.creditAmountLayout.setVisibility(View.VISIBLE);
                activityCartBinding.creditAmountText.setText(order.getCreditAmount());
            }
            // The tax percent is worked back from the order. A sub total of 200, a discount of 20
            // and a tax of 9 give 9 × 100 / 180 = 5. A taxable amount of zero or less gives 0 and
            // avoids a division by zero.
            double taxable = number(order.getSubTotal()) - manualDiscount;
            taxPercent = taxable > 0 ? number(order.getTaxAmount()) * 100 / taxable : 0;
            // Flag "1" stops calculateTotal from replacing the derived percent with SHOP_TAX.
            calculationFlag = "1";
            showCart();
        }));
    }

    /**
     * Writes the value both to preferences and to the field, so a later start without the extra
     * shows the same customer.
     */
    private void keep(String key, String value, EditText field) {
        appPreferences.setStr(key, value);
        field.setText(value);
    }

    /** Sends the cart as the order: create_order for a new one, edit_order for orderId. */
    private void save() {
        // The amounts are the ones from the last calculateTotal, and the items are the adapter's
        // own list.
        PlaceOrder order = new PlaceOrder();
        order.setStatus(appPreferences.getStr("USERTYPE"));
        order.setOrder_id(orderId);
        order.setCustomer_name(String.valueOf(activityCartBinding.customerName.getText()));
        order.setCustomer_number(String.valueOf(activityCartBinding.customerNumber.getText()));
        order.setCustomer_address(String.valueOf(activityCartBinding.customerAddress.getText()));
        order.setItems(rows.items);
        order.setDiscount_amount(CartDatabase.money(discountAmount));
        order.setTax_amount(CartDatabase.money(taxAmount));
        order.setOther_charges(CartDatabase.money(otherCharges));
        order.setCredit_amount(CartDatabase.money(creditAmount));
        String token = appPreferences.getStr("USERTOKEN");
        // Both null and "" count as new and go to create_order.
        Call<StatusResponse> call = TextUtils.isEmpty(orderId) ? api().createOrder(token, order) : api().editOrder(token, order);
        call.enqueue(reply(out -> {
            // The reply dialog cannot be cancelled, so the user has to press its button, which
            // runs cart action 4.
            Dialog dialog = AlertHelper.show(this, out.getMessage(), this);
            dialog.setCancelable(false);
            dialog.findViewById(R.id.else_title).setOnClickListener(new CartDialogClickListener(this, dialog, 4));
        }));
    }

    private BillingApi api() {
        return ApiUtils.INSTANCE.getAPIService(this);
    }

    private void toast(String message) {
        showToast(new Toast(this), message, this);
    }

    /** A reply handed to done when it came through; otherwise the server's message (or the network's) as a toast. */
    private <T> Callback<T> reply(Consumer<T> done) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (AppUtils.isSuccessful(call, response) && response.body() != null) {
                    done.accept(response.body());
                } else {
                    toast(serverMessage(response, null));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A failed call, such as one with no connection, gets a fixed message and never
                // reaches done.
                toast("Please check your internet connection");
            }
        };
    }

    /**
     * Text that AppUtils does not accept as a number, such as empty text, becomes 0. Other text is
     * trimmed before it is parsed.
     */
    private static double number(String text) {
        return AppUtils.isNumber(text) ? Double.parseDouble(text.trim()) : 0;
    }

    /**
     * Rounds to two decimals through Math.round. For example, 11.256 × 100 = 1125.6, which rounds
     * to 1126 and becomes 11.26.
     */
    private static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
