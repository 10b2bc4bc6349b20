/*
 * Runs the cart dialogs' confirm button, branching on mode: 0 applies a manual discount, 1 submits
 * a password, and any other value sets a credit amount. The discount and password branches repeat
 * DiscountEditorActionListener's checks. The credit branch differs: it closes the dialog only
 * after a non-zero value, leaves the input text in place, and has no separate empty-text check.
 */
package app.cart.dialog;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.ginexpos.billing.activity.home.cart.EditOrderActivity;

import app.util.AppUtils;
import theme.ThemeDrawables;

public final class DiscountInputClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatEditText input;
    public final EditOrderActivity activity;
    public final Dialog dialog;


    /**
     * Fixes mode 0, the manual discount branch.
     */
    public DiscountInputClickListener(EditOrderActivity activity, AppCompatEditText input, Dialog dialog) {
        this.mode = 0;
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    public DiscountInputClickListener(AppCompatEditText input, EditOrderActivity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.input = input;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
        public final  void onClick(final View view) {
        switch (mode) {
            case 0 : {
                // Unless discountType is "1", the alert points to per-item discounts and nothing
                // is changed.
                if ("1".equals(activity.appPreferences.getStr("discountType"))) {
                    if (AppUtils.isNumber(input.getText())) {
                        if (activity.discountMode == 2) {
                            Float.parseFloat(String.valueOf(input.getText()));
                        }
                        // Input "10" stores 10 as manualDiscount whether discountMode is 1 or 2,
                        // then totals are recalculated with flag "0".
                        activity.manualDiscount = Float.parseFloat(String.valueOf(input.getText()));
                        activity.calculationFlag = "0";
                        activity.calculateTotal("0");
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        AlertHelper.show(activity, "Please enter value",activity);
                    }
                } else {
                    AlertHelper.show(activity, "Individual Item discount available",activity);
                }
            break;
            }



            case 1 : {
                // Empty text raises an alert without closing the dialog.
                if(AppUtils.textLength(input)>0) {
                    // Any non-empty text closes the dialog once verifyPassword returns.
                    activity.verifyPassword(String.valueOf(input.getText()));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }else{
                    AlertHelper.show(activity, "Please Enter Password",activity);

                }
                break;
            }


            default : {
                // Non-numeric input raises an alert and leaves the dialog open.
                if (AppUtils.isNumber(input.getText())) {
                    String text = String.valueOf(input.getText());
                    float discountVal = Float.parseFloat(text);
                    // For "40", creditAmount is 40 and the credit row shows "40"; "0" reaches the
                    // else branch.
                    activity.creditAmount = discountVal;

                    // A credit of 0 clears the credit and closes the dialog, as its remove button
                    // does.
                    if (activity.creditAmount != 0) {
                        activity.activityCartBinding.creditTabText.setBackgroundDrawable(ThemeDrawables.getDrawable(activity, 2131165334));
                        activity.activityCartBinding.creditTab.setBackgroundDrawable(ThemeDrawables.getDrawable(activity, 2131165335));
                        activity.activityCartBinding.creditAmountLayout.setVisibility(View.VISIBLE);
                        activity.activityCartBinding.creditAmountText.setText(text);
                        activity.calculationFlag = "0";
                        activity.calculateTotal("0");
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        // Action 2 dismisses the dialog itself, so no dismiss is needed here.
                        new CartDialogClickListener(dialog, activity, 2).onClick(view);
                    }
                } else {
                    AlertHelper.show(activity, "Please enter value",activity);

                }
            }
        }
    }
}
