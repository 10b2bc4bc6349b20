/*
 * Switches the discount dialog between flat-amount and percentage entry. Modes 0 and 2 select flat
 * entry (discountMode 1); mode 1 and every other value select percentage (discountMode 2). Each
 * branch recolors the two labels from theme colors, sets the matching input hint and zeroes both
 * discount values.
 */
package app.cart.dialog;

import android.view.View;

import com.ginexpos.billing.activity.home.cart.EditOrderActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import theme.ThemeColors;

public final class DiscountTypeClickListener implements View.OnClickListener {
    public final MaterialTextView flatLabel;
    public final MaterialTextView percentLabel;
    public final TextInputLayout hintLayout;
    public final EditOrderActivity activity;
    /**
     * 0 or 2 picks flat entry; 1 or any other value picks percentage.
     */
    public final int mode;

    public DiscountTypeClickListener(MaterialTextView flatLabel, EditOrderActivity activity, MaterialTextView percentLabel, TextInputLayout hintLayout, int mode) {
        this.mode = mode;
        this.flatLabel = flatLabel;
        this.activity = activity;
        this.percentLabel = percentLabel;
        this.hintLayout = hintLayout;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0: {
                flatLabel.setTextColor(ThemeColors.getColor(activity, 2131035025));
                flatLabel.setBackgroundColor(
                        ThemeColors.getColor(activity, 2131034198));
                percentLabel.setTextColor(
                        ThemeColors.getColor(activity, 2131034198));
                percentLabel.setBackgroundColor(
                        ThemeColors.getColor(activity, 2131035025));

                // Mode 1 is the same flat mode that CartDialogClickListener action 1 restores when
                // the discount is removed.
                activity.discountMode = 1;
                hintLayout.setHint("Enter Flat Discount Amount");
                // Both discount values are zeroed on every switch, so a value applied under the
                // old mode does not stay in the activity once the type changes.
                activity.discountAmount = 0;
                activity.manualDiscount = 0;
                break;
            }
            case 1 : {
                flatLabel.setTextColor(ThemeColors.getColor(activity, 2131035025));
                flatLabel.setBackgroundColor(ThemeColors.getColor(activity, 2131034198));
                percentLabel.setTextColor(ThemeColors.getColor(activity, 2131034198));
                percentLabel.setBackgroundColor(ThemeColors.getColor(activity, 2131035025));


                // discount mode = Percentage
                activity.discountMode = 2;
                // Only the hint text tells the user which kind of value is now expected.
                hintLayout.setHint("Enter Discount Percentage");

                activity.discountAmount = 0;
                activity.manualDiscount = 0;

                break;
            }
            case 2 :
                flatLabel.setTextColor(ThemeColors.getColor(activity, 2131035025));
                flatLabel.setBackgroundColor(
                        ThemeColors.getColor(activity, 2131034198));
                percentLabel.setTextColor(
                        ThemeColors.getColor(activity, 2131034198));
                percentLabel.setBackgroundColor(
                        ThemeColors.getColor(activity, 2131035025));

                // Gives the same result as mode 0.
                activity.discountMode = 1;
                hintLayout.setHint("Enter Flat Discount Amount");
                activity.discountAmount = 0;
                activity.manualDiscount = 0;
                break;


            // Covers every mode other than 0, 1 and 2, negatives included, with the percentage
            // settings.
            default : {
                flatLabel.setTextColor(ThemeColors.getColor(activity, 2131035025));
                flatLabel.setBackgroundColor(ThemeColors.getColor(activity, 2131034198));
                percentLabel.setTextColor(ThemeColors.getColor(activity, 2131034198));
                percentLabel.setBackgroundColor(ThemeColors.getColor(activity, 2131035025));
                activity.discountMode = 2;
                hintLayout.setHint("Enter Discount Percentage");

                activity.discountAmount = 0;
                activity.manualDiscount = 0;
            }
        }
    }
}
