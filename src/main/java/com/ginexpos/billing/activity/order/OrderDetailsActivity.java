/*
 * Shows one order, fetched by the "order_id" extra, and lets the user record a payment, mark the
 * order paid, delete it or open it for editing. loadOrder requests order_detail through ask, and
 * show renders the reply into one text block. It keeps the ReportList in order so that showPayment
 * can read the balance. The dialogs give their buttons to listener classes built on this activity.
 * payBill sends a payment, and answered handles the reply: it reloads the order after a payment,
 * or returns to the report home after a delete. paymentMode and paymentStatus are public fields
 * that are reset each time the payment dialog opens.
 */
package com.ginexpos.billing.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.home.HomeReportActivity;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.OrderItem;
import com.ginexpos.billing.model.ReportList;
import com.ginexpos.billing.model.StatusResponse;
import com.ginexpos.billing.model.UpdateOrderInput;
import com.ginexpos.billing.service.AppPreferences;
import com.google.android.material.textfield.TextInputEditText;

import app.billing.dispatch.ApiCallback;
import app.report.mobile.BillingAmountSubmitListener;
import app.report.mobile.DialogDismissClickListener;
import app.report.mobile.OrderDetailsActionClickListener;
import app.report.mobile.PaidStatusClickListener;
import app.report.mobile.PaymentModeToggleListener;
import app.util.AppUtils;
import databinding.ActivityOrderDetailsBinding;
import dialogs.CartDatabase;
import kotlin.jvm.internal.Ref;
import retrofit2.Call;
import retrofit2.Response;

/** One order (extra "order_id", order_detail): payment entry, mark paid, delete and edit. */
public class OrderDetailsActivity extends ReportScreenActivity {
    public String orderId;
    public ActivityOrderDetailsBinding binding;
    public AppPreferences preferences;
    /** The cart store, emptied before the order goes to editing. */
    public CartDatabase loadingDialog;
    /**
     * payBill sends whatever value this holds when it is called; showPayment puts it back to
     * "CASH" on every opening.
     */
    public String paymentMode = "CASH";
    public String paymentStatus = "PARTIAL";
    /**
     * Stays null until the first order_detail reply arrives; showPayment returns early while it is
     * null, so the pay button does nothing before then.
     */
    private ReportList order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        buildUsbEventRouter(8).start();
        padSideInsets(3);
        binding = new ActivityOrderDetailsBinding(this);
        preferences = appPreferences;
        loadingDialog = new CartDatabase(this);
        orderId = getIntent().getStringExtra("order_id");
        // A mode below 0 makes setup leave the search button unwired on this screen.
        setup("Order Details", -1, 22);
        binding.payButton.setOnClickListener(v -> showPayment());
        // Action 0 gives the yes button the pay-in-full form of OrderDetailsActionClickListener.
        binding.paidButton.setOnClickListener(v -> confirm("Mark this order as fully paid?", "Paid", 0));
        binding.deleteButton.setOnClickListener(v -> confirm("Are you sure want to delete this order?", "Delete", 1));
        // The edit button gets the listener's kind 2 form, with no dialog.
        binding.editButton.setOnClickListener(new OrderDetailsActionClickListener(this, null, 2));
        loadOrder();
    }

    public void loadOrder() {
        // Made visible here; ask hides it again on any reply or failure.
        binding.loadingView.setVisibility(View.VISIBLE);
        Input input = request(this);
        input.setOrder_id(orderId);
        ask(ApiUtils.INSTANCE.getAPIService(this).getOrderDetail(token(), input), binding.loadingView, out -> show(out.getData()));
    }

    private void show(ReportList o) {
        order = o;
        // Concatenation prints any missing field as "null", so gaps in the reply show up as text
        // rather than being skipped.
        StringBuilder s = new StringBuilder("Bill " + o.getBillNo() + "  " + o.getOrderDate() + "\nBy " + o.getEmployeeName()
                + "\nCustomer: " + o.getCustomerName() + "  " + o.getCustomerNumber() + "  " + o.getCustomerAddress() + "\n");
        // With no items the block jumps straight to the totals; each item prints as, for example,
        // "Tea  2 x 10 = 20".
        if (o.getItems() != null) for (OrderItem i : o.getItems())
            s.append("\n").append(i.getProductName()).append("  ").append(i.getQty()).append(" x ").append(i.getPrice()).append(" = ").append(i.getTotal());
        s.append("\n\nSub total: ").append(o.getSubTotal()).append("\nDiscount: ").append(o.getDiscountAmount())
                .append("\nTax: ").append(o.getTaxAmount()).append("\nOther charges: ").append(o.getOtherCharges())
                .append("\nCredit: ").append(o.getCreditAmount()).append("\nTotal: ").append(o.getTotalAmount())
                .append("\nPaid: ").append(o.getPaidAmount()).append(" (cash ").append(o.getCashAmount()).append(", UPI ").append(o.getUpiAmount())
                .append(")\nBalance: ").append(o.getBalanceAmount()).append("\n").append(o.getPaymentMode()).append("  ").append(o.getPaymentStatus());
        // Replaces the whole text, so a reload after a payment shows the new paid and balance
        // amounts.
        binding.orderText.setText(s);
    }

    /** A yes/no dialog whose yes runs OrderDetailsActionClickListener's action (0 pay in full, 1 delete). */
    private void confirm(String question, String yes, int action) {
        Dialog dialog = new Dialog(this);
        AppUtils.setupWindow(dialog.getWindow(), 0, dialog, R.layout.dialog_layout).setLayout(-1, -2);
        ((TextView) dialog.findViewById(R.id.alert_title)).setText(question);
        TextView no = dialog.findViewById(R.id.cancel);
        no.setText("Cancel");
        no.setVisibility(View.VISIBLE);
        // Cancel only closes the dialog, through DialogDismissClickListener kind 1.
        no.setOnClickListener(new DialogDismissClickListener(dialog, 1));
        TextView ok = dialog.findViewById(R.id.else_title);
        ok.setText(yes);
        // Only action 1 takes the two-argument delete form; any other action, 0 included, gets the
        // pay-in-full form.
        ok.setOnClickListener(action == 1 ? new OrderDetailsActionClickListener(dialog, this) : new OrderDetailsActionClickListener(this, dialog, 0));
        dialog.show();
    }

    /** The payment dialog: amount against the balance, paid-in-full, and the cash / UPI / split mode. */
    private void showPayment() {
        if (order == null) return;
        Dialog dialog = new Dialog(this);
        AppUtils.setupWindow(dialog.getWindow(), 0, dialog, R.layout.dialog_payment).setLayout(-1, -2);
        String balance = order.getBalanceAmount();
        ((TextView) dialog.findViewById(R.id.tv_balance)).setText("Balance: " + balance);
        // The holders let the paid-status listener and the submit listener share the same cash and
        // UPI strings, since both receive these two objects.
        Ref.ObjectRef<String> cash = new Ref.ObjectRef<>(), upi = new Ref.ObjectRef<>();
        cash.element = "";
        upi.element = "";
        // Reset so a dialog reopened after picking UPI or split starts again at cash and partial.
        paymentMode = "CASH";
        paymentStatus = "PARTIAL";
        LinearLayout split = dialog.findViewById(R.id.split_layout);
        TextInputEditText amount = dialog.findViewById(R.id.et_amount);
        AppCompatTextView paid = dialog.findViewById(R.id.btn_paid), cashMode = dialog.findViewById(R.id.btn_cash),
                upiMode = dialog.findViewById(R.id.btn_upi), splitMode = dialog.findViewById(R.id.btn_cash_upi);
        paid.setOnClickListener(new PaidStatusClickListener(amount, balance, this, paid, dialog.findViewById(R.id.btn_partial),
                dialog.findViewById(R.id.btn_unpaid), split, cashMode, upiMode, splitMode, cash, upi));
        // All three mode buttons get the same split layout and buttons, and differ only by kind: 0
        // for split, 1 for cash, 2 for UPI.
        splitMode.setOnClickListener(new PaymentModeToggleListener(split, this, cashMode, upiMode, splitMode, 0));
        cashMode.setOnClickListener(new PaymentModeToggleListener(split, this, cashMode, upiMode, splitMode, 1));
        upiMode.setOnClickListener(new PaymentModeToggleListener(split, this, cashMode, upiMode, splitMode, 2));
        dialog.findViewById(R.id.negative_button).setOnClickListener(new DialogDismissClickListener(dialog, 2));
        // The submit listener gets both entry fields, the amount field, the balance captured when
        // the dialog opened, and this order's id.
        dialog.findViewById(R.id.positive_button).setOnClickListener(new BillingAmountSubmitListener(cash, dialog.findViewById(R.id.et_cash), upi,
                dialog.findViewById(R.id.et_upi), amount, balance, this, orderId, dialog));
        dialog.show();
    }

    /** Sends update_order_payment with the amounts; the reply reloads the order (ApiCallback kind 9). */
    public void payBill(String id, String balance, String paid, String cash, String upi, String status) {
        binding.loadingView.setVisibility(View.VISIBLE);
        UpdateOrderInput input = new UpdateOrderInput();
        input.setOrder_id(id);
        // status carries the user type, as request() does for the reports; the payment state
        // travels in payment_status.
        input.setStatus(preferences.getStr("USERTYPE"));
        input.setBalance_amount(balance);
        input.setPaid_amount(paid);
        input.setCash_amount(cash);
        input.setUpi_amount(upi);
        input.setPayment_status(status);
        input.setPayment_mode(paymentMode);
        ApiUtils.INSTANCE.getAPIService(this).updateOrderPayment(token(), input).enqueue(new ApiCallback(9, this, id));
    }

    /** The reply to a payment (the order reloads) or to the delete (back to the report home). */
    public void answered(Call<?> call, Response<?> response, boolean deleted) {
        // Hidden before checking the outcome, so the spinner clears whether the reply succeeded or
        // not.
        binding.loadingView.setVisibility(View.GONE);
        // The cast assumes the reply body is a StatusResponse.
        StatusResponse body = (StatusResponse) response.body();
        // The toast shows for every reply; the server's message is passed only when a body exists.
        showToast(new Toast(this), serverMessage(response, body == null ? null : body.getMessage()), this);
        // Only a successful call whose status is true moves on; otherwise the screen stays as it
        // is.
        if (!AppUtils.isSuccessful(call, response) || body == null || !Boolean.TRUE.equals(body.getStatus())) return;
        if (deleted) {
            // Leaves exactly as onBackPressed does, since the deleted order can no longer be
            // shown.
            startActivity(new Intent(this, HomeReportActivity.class));
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } else {
            loadOrder();
        }
    }

    /**
     * Hides the loading view and toasts the connection message.
     */
    public void onRequestFailed() {
        binding.loadingView.setVisibility(View.GONE);
        showToast(new Toast(this), "Please check your internet connection", this);
    }
}
