/*
 * Marks the payment as fully paid. It fills the amount field with the whole amount and sets the
 * activity's paymentStatus to "PAID" and its paymentMode to "CASH". It also restyles the status
 * and mode buttons, hides the UPI layout and empties the shared cash and UPI holders. The mode
 * buttons receive the same drawable and colour ids as in PaymentModeToggleListener's CASH case,
 * with the card button styled as that listener styles the split button. Because
 * BillingAmountSubmitListener reads paymentStatus and paymentMode from the activity on submit,
 * this click leads to the non-split payBill call with "0" for both parts.
 */
package app.report.mobile;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.ginexpos.billing.activity.order.OrderDetailsActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Arrays;

import kotlin.jvm.internal.Ref;
import theme.ThemeColors;
import theme.ThemeDrawables;

public final class PaidStatusClickListener implements View.OnClickListener {
    public final TextInputEditText amountField;
    /**
     * The full amount as text, parsed on each click; a non-numeric value throws
     * NumberFormatException before any field or style changes.
     */
    public final String amount;
    public final OrderDetailsActivity activity;
    public final AppCompatTextView paidButton;
    public final AppCompatTextView partialButton;
    public final AppCompatTextView unpaidButton;
    public final LinearLayout upiLayout;
    public final AppCompatTextView cashButton;
    public final AppCompatTextView upiButton;
    public final AppCompatTextView cardButton;
    public final Ref.ObjectRef<String> cashAmountHolder;
    public final Ref.ObjectRef<String> upiAmountHolder;

    public PaidStatusClickListener(
        TextInputEditText amountField,
        String amount,
        OrderDetailsActivity activity,
        AppCompatTextView paidButton,
        AppCompatTextView partialButton,
        AppCompatTextView unpaidButton,
        LinearLayout upiLayout,
        AppCompatTextView cashButton,
        AppCompatTextView upiButton,
        AppCompatTextView cardButton,
        Ref.ObjectRef<String> cashAmountHolder,
        Ref.ObjectRef<String> upiAmountHolder
    ) {
        this.amountField = amountField;
        this.amount = amount;
        this.activity = activity;
        this.paidButton = paidButton;
        this.partialButton = partialButton;
        this.unpaidButton = unpaidButton;
        this.upiLayout = upiLayout;
        this.cashButton = cashButton;
        this.upiButton = upiButton;
        this.cardButton = cardButton;
        this.cashAmountHolder = cashAmountHolder;
        this.upiAmountHolder = upiAmountHolder;
    }

    @Override
    public final void onClick(View view) {
        float parsed = Float.parseFloat(this.amount);
        // Example: amount "1250" parses to 1250.0 and is shown as "1250.00". The one-element array
        // simply supplies the single format argument.
        String formattedAmount = String.format("%.2f", Arrays.copyOf(new Object[]{parsed}, 1)).toString();
        this.amountField.setText(formattedAmount);

        // The status buttons follow the same id pattern as the mode buttons below: paid matches
        // cash, partial matches UPI, and unpaid matches card.
        this.activity.paymentStatus = "PAID";
        this.paidButton.setBackgroundDrawable(ThemeDrawables.getDrawable(this.activity, 2131165430));
        this.paidButton.setTextColor(ThemeColors.getColor(this.activity, 2131035025));
        this.partialButton.setBackgroundDrawable(ThemeDrawables.getDrawable(this.activity, 2131165530));
        this.partialButton.setTextColor(ThemeColors.getColor(this.activity, 2131034198));
        this.unpaidButton.setTextColor(ThemeColors.getColor(this.activity, 2131034198));
        this.unpaidButton.setBackgroundDrawable(ThemeDrawables.getDrawable(this.activity, 2131165343));
        this.upiLayout.setVisibility(View.GONE);

        // Forcing "CASH" here also cancels any earlier split selection made through
        // PaymentModeToggleListener.
        this.activity.paymentMode = "CASH";
        this.cashButton.setBackgroundDrawable(ThemeDrawables.getDrawable(this.activity, 2131165430));
        this.cashButton.setTextColor(ThemeColors.getColor(this.activity, 2131035025));
        this.upiButton.setBackgroundDrawable(ThemeDrawables.getDrawable(this.activity, 2131165530));
        this.upiButton.setTextColor(ThemeColors.getColor(this.activity, 2131034198));
        this.cardButton.setTextColor(ThemeColors.getColor(this.activity, 2131034198));
        this.cardButton.setBackgroundDrawable(ThemeDrawables.getDrawable(this.activity, 2131165343));
        this.upiLayout.setVisibility(View.GONE);

        // The submit listener overwrites these holders from the text fields at the start of its
        // click, so the blanks matter only to code that reads the holders before then.
        this.cashAmountHolder.element = "";
        this.upiAmountHolder.element = "";
    }
}
