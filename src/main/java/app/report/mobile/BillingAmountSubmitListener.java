/*
 * Checks the amounts typed into a billing dialog and, if they pass, asks OrderDetailsActivity to
 * record a payment and then closes the dialog. Each click first copies the cash and UPI field
 * texts into the shared Ref holders, so other holders of those refs see the latest input even when
 * a check fails. The checks run in a fixed order: billing amount numeric, not above the balance,
 * and in split mode both parts numeric and adding up to it. The first failure shows a toast and
 * returns. The payment mode and status are read from fields on the activity that other listeners
 * set before this click.
 */
package app.report.mobile;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.ginexpos.billing.activity.order.OrderDetailsActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Arrays;

import app.util.AppUtils;
import kotlin.jvm.internal.Ref;

public final class BillingAmountSubmitListener implements View.OnClickListener {

    /**
     * Holder shared by reference with the code that built the dialog; it is overwritten on every
     * click and passed to payBill as typed in split mode.
     */
    public final Ref.ObjectRef<String> cashAmountHolder;
    public final TextInputEditText cashAmountField;
    public final Ref.ObjectRef<String> upiAmountHolder;
    public final TextInputEditText upiAmountField;
    public final TextInputEditText billingAmountField;
    /**
     * Kept as text and parsed with Float.parseFloat on each click, so a non-numeric balance throws
     * NumberFormatException out of onClick.
     */
    public final String balanceAmount;
    public final OrderDetailsActivity activity;
    public final String orderId;
    public final Dialog dialog;

    public BillingAmountSubmitListener(
        Ref.ObjectRef<String> cashAmountHolder,
        TextInputEditText cashAmountField,
        Ref.ObjectRef<String> upiAmountHolder,
        TextInputEditText upiAmountField,
        TextInputEditText billingAmountField,
        String balanceAmount,
        OrderDetailsActivity activity,
        String orderId,
        Dialog dialog
    ) {
        this.cashAmountHolder = cashAmountHolder;
        this.cashAmountField = cashAmountField;
        this.upiAmountHolder = upiAmountHolder;
        this.upiAmountField = upiAmountField;
        this.billingAmountField = billingAmountField;
        this.balanceAmount = balanceAmount;
        this.activity = activity;
        this.orderId = orderId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // String.valueOf on a null Editable yields the text "null" rather than throwing.
        cashAmountHolder.element = String.valueOf(cashAmountField.getText());
        upiAmountHolder.element = String.valueOf(upiAmountField.getText());

        boolean hasAmount = false;
        // An empty field and text that is no number (such as a lone ".") are both refused.
        if (AppUtils.isNumber(billingAmountField.getText())) {
            hasAmount = true;
        }

        if (!hasAmount) {
            OrderDetailsActivity.showToast(
                new Toast(activity),
                "Please enter billing amount",
                activity
            );
            return;
        }

        float billingAmount = Float.parseFloat(String.valueOf(billingAmountField.getText()));
        // Only a strictly greater amount is refused; billing 500 against balance "500" passes and
        // leaves a remaining amount of 0.
        if (billingAmount > Float.parseFloat(balanceAmount)) {
            OrderDetailsActivity.showToast(
                new Toast(activity),
                "Billing amount should not be greater than balance amount",
                activity
            );
            return;
        }

        // Example: balance "1200" and billing 450.5 give remaining 749.5, sent as "749.5", with
        // paidAmount "450.5". A whole billing of 500 is sent as "500.0".
        float remainingAmount = Float.parseFloat(balanceAmount) - billingAmount;
        String paidAmount = String.valueOf(billingAmount);
        // An exact string match against the activity's mode; any other value, null included, takes
        // the non-split branch.
        boolean isSplitMode = "CASH + UPI".equals(activity.paymentMode);

        if (isSplitMode) {
            // An empty or non-numeric cash or UPI amount in split mode returns early and leaves
            // the dialog open.
            if (!AppUtils.isNumber(cashAmountHolder.element) || !AppUtils.isNumber(upiAmountHolder.element)) {
                OrderDetailsActivity.showToast(
                    new Toast(activity),
                    "Please enter both cash and UPI amounts",
                    activity
                );
                return;
            }

            float cashAmount = Float.parseFloat(cashAmountHolder.element);
            float upiAmount = Float.parseFloat(upiAmountHolder.element);

            // The two parts must make up the billing amount, to the paisa.
            if (!String.format("%.2f", Arrays.copyOf(new Object[]{cashAmount + upiAmount}, 1))
                    .equals(String.format("%.2f", Arrays.copyOf(new Object[]{billingAmount}, 1)))) {
                OrderDetailsActivity.showToast(
                    new Toast(activity),
                    "Cash and UPI amounts must add up to the billing amount",
                    activity
                );
                return;
            }

            // The cash and UPI parts are sent as the raw holder text, not as the parsed floats.
            activity.payBill(
                orderId,
                String.valueOf(remainingAmount),
                paidAmount,
                cashAmountHolder.element,
                upiAmountHolder.element,
                activity.paymentStatus
            );
        } else {
            // Outside split mode, both part amounts are sent as "0".
            activity.payBill(
                orderId,
                String.valueOf(remainingAmount),
                paidAmount,
                "0",
                "0",
                activity.paymentStatus
            );
        }

        // Reached only after payBill is called, because every failed check returned earlier; the
        // dialog stays open after a failure so the amounts can be corrected.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
