/*
 * Shows the shop's current and requested plan, offers up to two other plans as tappable options,
 * and sends the chosen one as a plan request. reloadPlans chains two requests, subscription first
 * and then the plan list, because the options leave out the current plan's id. choose stores the
 * selection in selectedPlan, planAmount and totalAmount and shows the total. requestPlan sends
 * selectedPlan and answers with a dialog whose buttons each carry a PlanDialogClickListener action
 * number.
 */
package com.ginexpos.billing.activity.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ginexpos.billing.R;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.InputField;
import com.ginexpos.billing.model.PlanList;
import com.ginexpos.billing.model.ShopPlanDetails;
import com.ginexpos.billing.model.StatusResponse;

import java.util.ArrayList;
import java.util.List;

import app.api.BillingApi;
import app.billing.dispatch.PlanDialogClickListener;
import app.billing.dispatch.TextViewUtils;
import app.util.AppUtils;
import base.BaseActivity;
import base.ServerReply;
import databinding.ProductBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import theme.ThemeColors;
import theme.ThemeDrawables;

/**
 * The shop's subscription and the plans it can move to (the two options). A chosen plan is sent to
 * the server as a request; no payment is taken here, so the request stays unpaid.
 */
public class PlanDetailsActivity extends BaseActivity {
    /**
     * Set in onCreate before any listener or request uses it; the static reloadPlans reaches the
     * views through it.
     */
    public ProductBinding activityProductBinding;
    /**
     * The chosen plan's id as text; it stays empty until an option is tapped.
     */
    public String selectedPlan = "";
    /**
     * planAmount and totalAmount hold the chosen plan's amount string as the server sent it. Both
     * start at "0", which onCreate shows before any choice.
     */
    public String planAmount = "0";
    public String totalAmount = "0";
    /** The plans in the two options: the first two other than the shop's current plan. */
    private final List<PlanList> offered = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityProductBinding = ProductBinding.inflate(getLayoutInflater());
        setContentView(activityProductBinding.root);
        padInsets(16);
        activityProductBinding.firstLayout.setOnClickListener(v -> choose(0));
        activityProductBinding.secondLayout.setOnClickListener(v -> choose(1));
        activityProductBinding.request.setOnClickListener(v -> requestPlan());
        updateAmount(totalAmount);
        reloadPlans(this);
    }

    /** Loads the shop's subscription, then the plans, and shows both. */
    public static void reloadPlans(PlanDetailsActivity activity) {
        String token = activity.appPreferences.getStr("USERTOKEN");
        Input input = new Input();
        input.setStatus(activity.appPreferences.getStr("USERTYPE"));
        BillingApi api = ApiUtils.INSTANCE.getAPIService(activity);
        // The plan list is requested only after a subscription reply reaches this lambda.
        api.getShopSubscriptionDetails(token, input).enqueue(new ServerReply<>(activity, out -> {
            ShopPlanDetails plan = out.getData();
            String text = "Current plan: " + plan.getPlanName() + " (" + plan.getStartDate() + " to " + plan.getEndDate() + ")";
            // For example, a pending request for a plan named Pro adds a second line, "Requested:
            // Pro, payment", followed by the payment status.
            if (plan.getRequestedPlanName() != null) {
                text += "\nRequested: " + plan.getRequestedPlanName() + ", payment " + plan.getPaymentStatus();
            }
            activity.activityProductBinding.subscription.setText(text);
            // The current plan id is captured from the subscription reply so that showPlans can
            // leave it out.
            api.getPlans(token, input).enqueue(new ServerReply<>(activity, plans -> activity.showPlans(plan.getPlanId(), plans.getData())));
        }));
    }

    private void showPlans(Integer currentPlan, List<PlanList> plans) {
        offered.clear();
        // Keeps the first two plans, in server order, whose id differs from the current one. For
        // ids 1, 2, 3, 4 with current 2, the options are 1 and 3. A null current id matches
        // nothing, so the first two plans are offered.
        for (PlanList plan : plans) {
            if (!plan.getPlanId().equals(currentPlan) && offered.size() < 2) offered.add(plan);
        }
        TextView[] texts = {activityProductBinding.firstText, activityProductBinding.secondText};
        RelativeLayout[] layouts = {activityProductBinding.firstLayout, activityProductBinding.secondLayout};
        for (int i = 0; i < 2; i++) {
            // An option without a plan is hidden, so a list with one other plan shows only the
            // first option.
            layouts[i].setVisibility(i < offered.size() ? View.VISIBLE : View.GONE);
            if (i < offered.size()) {
                PlanList plan = offered.get(i);
                texts[i].setText(plan.getPlanName() + ": " + plan.getAmount() + " for " + plan.getDays() + " days\n" + plan.getDescription());
            }
        }
    }

    /** Marks option i as chosen and takes its plan and amount. */
    private void choose(int i) {
        ProductBinding b = activityProductBinding;
        (i == 0 ? b.firstLayout : b.secondLayout).setBackground(ThemeDrawables.getDrawable(this, R.drawable.plan_selected));
        (i == 0 ? b.secondLayout : b.firstLayout).setBackgroundColor(ThemeColors.getColor(this, R.color.idle_background));
        TextViewUtils.setTextColor(this, R.color.white, i == 0 ? b.firstText : b.secondText);
        TextViewUtils.setTextColor(this, R.color.idle_text, i == 0 ? b.secondText : b.firstText);
        PlanList plan = offered.get(i);
        selectedPlan = String.valueOf(plan.getPlanId());
        planAmount = plan.getAmount();
        totalAmount = planAmount;
        updateAmount(totalAmount);
    }

    public void updateAmount(String amount) {
        activityProductBinding.amount.setText("Total Amount: " + amount);
    }

    private void requestPlan() {
        InputField input = new InputField();
        input.setStatus(appPreferences.getStr("USERTYPE"));
        input.setPlan_id(selectedPlan);
        ApiUtils.INSTANCE.getAPIService(this).requestPlan(appPreferences.getStr("USERTOKEN"), input).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                StatusResponse body = response.body();
                // Success needs a successful response by AppUtils.isSuccessful, a body, and a
                // status of true; a null status counts as failure.
                if (AppUtils.isSuccessful(call, response) && body != null && Boolean.TRUE.equals(body.getStatus())) {
                    // The dialog has four buttons on success, three on a refused request and two
                    // when the call fails. The number after each label is the action its
                    // PlanDialogClickListener receives.
                    showPlanDialog(body.getMessage(), "Call Support", 0, "Close", 1, "Reload", 2, "Account", 4);
                } else {
                    // The text comes from serverMessage, given the body's message, or null when
                    // there is no body.
                    showPlanDialog(serverMessage(response, body == null ? null : body.getMessage()), "Call Support", 0, "Close", 3, "Reload", 6);
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                showPlanDialog("Please check your internet connection", "Close", 5, "Retry", 7);
            }
        });
    }

    /** A dialog with the message and one button per (label, PlanDialogClickListener action) pair. */
    private void showPlanDialog(String message, Object... buttons) {
        Dialog dialog = new Dialog(this);
        AppUtils.setupWindow(dialog.getWindow(), 0, dialog, R.layout.dialog_plan).setLayout(-1, -2);
        ((TextView) dialog.findViewById(R.id.tv_plan_message)).setText(message);
        ViewGroup row = dialog.findViewById(R.id.plan_buttons);
        // Steps by two through label and action pairs. For example, ("Close", 5, "Retry", 7) adds
        // a Close button with action 5, then a Retry button with action 7.
        for (int i = 0; i < buttons.length; i += 2) {
            TextView button = new TextView(this);
            button.setText((String) buttons[i]);
            button.setPadding(24, 24, 24, 24);
            button.setOnClickListener(new PlanDialogClickListener(dialog, this, (Integer) buttons[i + 1]));
            row.addView(button);
        }
        dialog.show();
    }
}
