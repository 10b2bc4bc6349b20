/*
 * Sets the payment mode on OrderDetailsActivity for one of three mode buttons, with the mode code
 * fixed at construction. Each click writes the mode string to activity.paymentMode and shows the
 * UPI layout only for the split mode. It also restyles all three buttons, so their look follows
 * the latest click. BillingAmountSubmitListener compares paymentMode exactly with "CASH + UPI", so
 * the strings written here decide which of its branches runs. PaidStatusClickListener can later
 * overwrite the mode with "CASH".
 */
package app.report.mobile;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.ginexpos.billing.activity.order.OrderDetailsActivity;

import theme.ThemeColors;
import theme.ThemeDrawables;

public final class PaymentModeToggleListener implements View.OnClickListener {
    public final LinearLayout upiLayout;
    public final OrderDetailsActivity activity;
    public final AppCompatTextView cashButton;
    public final AppCompatTextView upiButton;
    public final AppCompatTextView cashUpiButton;
    public final int mode;  // 0 = CASH + UPI, 1 = CASH, otherwise UPI

    /**
     * Unlike the field order, the mode code comes last among the parameters.
     */
    public PaymentModeToggleListener(LinearLayout upiLayout, OrderDetailsActivity activity, AppCompatTextView cashButton, AppCompatTextView upiButton, AppCompatTextView cashUpiButton, int mode) {
        this.mode = mode;
        this.upiLayout = upiLayout;
        this.activity = activity;
        this.cashButton = cashButton;
        this.upiButton = upiButton;
        this.cashUpiButton = cashUpiButton;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Only the split mode makes the UPI layout visible; the other two cases hide it.
                this.upiLayout.setVisibility(View.VISIBLE);
                this.activity.paymentMode = "CASH + UPI";
                this.cashButton.setBackgroundDrawable(ThemeDrawables.getDrawable(this.activity, 2131165429));
                this.cashButton.setTextColor(ThemeColors.getColor(this.activity, 2131034198));
                this.upiButton.setBackgroundDrawable(ThemeDrawables.getDrawable(this.activity, 2131165530));
                this.upiButton.setTextColor(ThemeColors.getColor(this.activity, 2131034198));
                // In every case the chosen button gets text colour id 2131035025 and the other two
                // get 2131034198, while the drawables differ per case.
                this.cashUpiButton.setTextColor(ThemeColors.getColor(this.activity, 2131035025));
                this.cashUpiButton.setBackgroundDrawable(ThemeDrawables.getDrawable(this.activity, 2131165344));
                break;

            case 1:
                this.upiLayout.setVisibility(View.GONE);
                this.activity.paymentMode = "CASH";
                this.cashButton.setBackgroundDrawable(ThemeDrawables.getDrawable(this.activity, 2131165430));
                this.cashButton.setTextColor(ThemeColors.getColor(this.activity, 2131035025));
                this.upiButton.setBackgroundDrawable(ThemeDrawables.getDrawable(this.activity, 2131165530));
                this.upiButton.setTextColor(ThemeColors.getColor(this.activity, 2131034198));
                this.cashUpiButton.setTextColor(ThemeColors.getColor(this.activity, 2131034198));
                this.cashUpiButton.setBackgroundDrawable(ThemeDrawables.getDrawable(this.activity, 2131165343));
                break;

            default:
                this.upiLayout.setVisibility(View.GONE);
                // Reached for any code other than 0 and 1, for example 2 or -1.
                this.activity.paymentMode = "UPI";
                this.cashButton.setBackgroundDrawable(ThemeDrawables.getDrawable(this.activity, 2131165429));
                this.cashButton.setTextColor(ThemeColors.getColor(this.activity, 2131034198));
                this.upiButton.setBackgroundDrawable(ThemeDrawables.getDrawable(this.activity, 2131165531));
                this.upiButton.setTextColor(ThemeColors.getColor(this.activity, 2131035025));
                this.cashUpiButton.setTextColor(ThemeColors.getColor(this.activity, 2131034198));
                this.cashUpiButton.setBackgroundDrawable(ThemeDrawables.getDrawable(this.activity, 2131165343));
                break;
        }
    }
}
