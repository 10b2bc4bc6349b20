/*
 * Handles a click on a dialog button shown over PlanDetailsActivity, with the action fixed at
 * construction choosing the response. Each action first dismisses the dialog if it is showing.
 * Action 0 opens the dialer with the support number kept in preferences, action 4 opens
 * AccountActivity and finishes the current screen, and the default branch relaunches
 * PlanDetailsActivity. Actions 1, 2, 3, 5 and 6 reset the plan selection on the current screen,
 * and 2 and 6 also reload the plans afterwards. Every change other than the dismissal is made on
 * the activity, which therefore must still be alive when the click arrives.
 */
package app.billing.dispatch;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.ginexpos.billing.activity.home.AccountActivity;
import com.ginexpos.billing.activity.home.PlanDetailsActivity;
import com.ginexpos.billing.service.AppPreferences;

import databinding.ProductBinding;
import theme.ThemeDrawables;

public final class PlanDialogClickListener implements View.OnClickListener {
    /**
     * Any int is accepted; values outside 0 to 6 take the default branch, which relaunches
     * PlanDetailsActivity.
     */
    public final int action;
    /**
     * Must be non-null for actions 1, 2, 3, 5 and 6, which call isShowing() without a check;
     * actions 0, 4 and the default branch accept null.
     */
    public final Dialog dialog;
    public final PlanDetailsActivity activity;

    public PlanDialogClickListener(Dialog dialog, PlanDetailsActivity activity, int action) {
        this.action = action;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PlanDetailsActivity planDetailsActivity = this.activity;
        Dialog dialog = this.dialog;
        switch (action) {
            case 0:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                AppPreferences appPreferences = planDetailsActivity.appPreferences;
                // The stored value is put after "tel:" unchanged, so a stored 12345 gives the URI
                // tel:12345.
                String cusSupport = appPreferences.getStr("CUS_SUPPORT");
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call; if no app can handle it, the exception is printed and the click ends
                    // with the dialog already gone.
                    Intent intent = new Intent("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + cusSupport));
                    planDetailsActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
            case 1: {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Resets both option layouts and both texts to fixed resource looks, then clears
                // selectedPlan and sets planAmount and totalAmount to the string "0" before
                // updateAmount runs, so that call sees the already reset fields if it reads them.
                ProductBinding productBinding = planDetailsActivity.activityProductBinding;
                ((RelativeLayout) productBinding.firstLayout).setBackgroundDrawable(ThemeDrawables.getDrawable(planDetailsActivity, 2131165391));
                ((RelativeLayout) planDetailsActivity.activityProductBinding.secondLayout).setBackgroundColor(planDetailsActivity.getResources().getColor(2131035024));
                TextViewUtils.setTextColor(planDetailsActivity, 2131035025, (AppCompatTextView) planDetailsActivity.activityProductBinding.firstText);
                TextViewUtils.setTextColor(planDetailsActivity, 2131035015, (AppCompatTextView) planDetailsActivity.activityProductBinding.secondText);
                planDetailsActivity.selectedPlan = "";
                planDetailsActivity.planAmount = "0";
                planDetailsActivity.totalAmount = "0";
                planDetailsActivity.updateAmount("0");
                return;
            }
            case 2: {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                ProductBinding productBinding = planDetailsActivity.activityProductBinding;
                ((RelativeLayout) productBinding.firstLayout).setBackgroundDrawable(ThemeDrawables.getDrawable(planDetailsActivity, 2131165391));
                ((RelativeLayout) planDetailsActivity.activityProductBinding.secondLayout).setBackgroundColor(planDetailsActivity.getResources().getColor(2131035024));
                TextViewUtils.setTextColor(planDetailsActivity, 2131035025, (AppCompatTextView) planDetailsActivity.activityProductBinding.firstText);
                TextViewUtils.setTextColor(planDetailsActivity, 2131035015, (AppCompatTextView) planDetailsActivity.activityProductBinding.secondText);
                planDetailsActivity.selectedPlan = "";
                planDetailsActivity.planAmount = "0";
                planDetailsActivity.totalAmount = "0";
                planDetailsActivity.updateAmount("0");
                // Reloading comes after the reset, so the reload starts from an empty selection
                // and zero amounts.
                PlanDetailsActivity.reloadPlans(planDetailsActivity);
                return;
            }
            case 3: {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                ProductBinding productBinding = planDetailsActivity.activityProductBinding;
                ((RelativeLayout) productBinding.firstLayout).setBackgroundDrawable(ThemeDrawables.getDrawable(planDetailsActivity, 2131165391));
                ((RelativeLayout) planDetailsActivity.activityProductBinding.secondLayout).setBackgroundColor(planDetailsActivity.getResources().getColor(2131035024));
                TextViewUtils.setTextColor(planDetailsActivity, 2131035025, (AppCompatTextView) planDetailsActivity.activityProductBinding.firstText);
                TextViewUtils.setTextColor(planDetailsActivity, 2131035015, (AppCompatTextView) planDetailsActivity.activityProductBinding.secondText);
                planDetailsActivity.selectedPlan = "";
                planDetailsActivity.planAmount = "0";
                planDetailsActivity.totalAmount = "0";
                planDetailsActivity.updateAmount("0");
                return;
            }
            case 4:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // finish() right after startActivity leaves AccountActivity in place of this
                // screen, and overridePendingTransition must follow startActivity or finish to set
                // the animation for that change.
                planDetailsActivity.startActivity(new Intent(planDetailsActivity, AccountActivity.class));
                planDetailsActivity.finish();
                planDetailsActivity.overridePendingTransition(2130771993, 2130771994);
                return;
            case 5: {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                ProductBinding productBinding = planDetailsActivity.activityProductBinding;
                ((RelativeLayout) productBinding.firstLayout).setBackgroundDrawable(ThemeDrawables.getDrawable(planDetailsActivity, 2131165391));
                ((RelativeLayout) planDetailsActivity.activityProductBinding.secondLayout).setBackgroundColor(planDetailsActivity.getResources().getColor(2131035024));
                TextViewUtils.setTextColor(planDetailsActivity, 2131035025, (AppCompatTextView) planDetailsActivity.activityProductBinding.firstText);
                TextViewUtils.setTextColor(planDetailsActivity, 2131035015, (AppCompatTextView) planDetailsActivity.activityProductBinding.secondText);
                planDetailsActivity.selectedPlan = "";
                planDetailsActivity.planAmount = "0";
                planDetailsActivity.totalAmount = "0";
                planDetailsActivity.updateAmount("0");
                return;
            }
            case 6: {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                ProductBinding productBinding = planDetailsActivity.activityProductBinding;
                ((RelativeLayout) productBinding.firstLayout).setBackgroundDrawable(ThemeDrawables.getDrawable(planDetailsActivity, 2131165391));
                ((RelativeLayout) planDetailsActivity.activityProductBinding.secondLayout).setBackgroundColor(planDetailsActivity.getResources().getColor(2131035024));
                TextViewUtils.setTextColor(planDetailsActivity, 2131035025, (AppCompatTextView) planDetailsActivity.activityProductBinding.firstText);
                TextViewUtils.setTextColor(planDetailsActivity, 2131035015, (AppCompatTextView) planDetailsActivity.activityProductBinding.secondText);
                planDetailsActivity.selectedPlan = "";
                planDetailsActivity.planAmount = "0";
                planDetailsActivity.totalAmount = "0";
                planDetailsActivity.updateAmount("0");
                PlanDetailsActivity.reloadPlans(planDetailsActivity);
                return;
            }
            default:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Starts a new PlanDetailsActivity with the extras screen=HomeScreen and
                // new_user=0 and finishes this one, so the screen is rebuilt from its start rather
                // than reset in place as actions 1, 2, 3, 5 and 6 do.
                planDetailsActivity.startActivity(new Intent(planDetailsActivity, PlanDetailsActivity.class).putExtra("screen", "HomeScreen").putExtra("new_user", "0"));
                planDetailsActivity.finish();
                planDetailsActivity.overridePendingTransition(2130771993, 2130771994);
                return;
        }
    }
}
