/*
 * Shows order summaries in plain TextView rows built in code: bill number and date, then customer,
 * then amounts and payment status. A tap resolves the row's current position. It then either opens
 * the order's details and finishes this screen, or, for kind 7, opens a two-button dialog. That
 * dialog hands itself, the MobileNoReportActivity, this adapter and the position to
 * ReportItemClickListener. Kind 7 requires the activity to be a MobileNoReportActivity, since it
 * is cast.
 */
package app.billing.dispatch;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.order.MobileNoReportActivity;
import com.ginexpos.billing.activity.order.OrderDetailsActivity;
import com.ginexpos.billing.model.ReportList;

import java.util.List;

import app.report.mobile.ReportItemClickListener;
import app.util.AppUtils;
import base.BaseActivity;

/**
 * The order rows of a report list. Kind 7 (the mobile-number report): a row opens a dialog whose
 * buttons show that order alone (ReportItemClickListener kind 0) or delete it (kind 1). Any other
 * kind: a row opens the order's details.
 */
public final class ReportListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BaseActivity activity;
    /**
     * Held by reference, so changes to the caller's list show after the next notify.
     */
    public final List<ReportList> items;
    public final int kind;

    public ReportListAdapter(BaseActivity activity, List<ReportList> items, int kind) {
        this.activity = activity;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(24, 24, 24, 24);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportList o = items.get(position);
        ((TextView) holder.itemView).setText(o.getBillNo() + "  " + o.getOrderDate() + "\n" + o.getCustomerName() + "  " + o.getCustomerNumber()
                + "\nTotal " + o.getTotalAmount() + "  Paid " + o.getPaidAmount() + "  Balance " + o.getBalanceAmount() + "  " + o.getPaymentStatus());
        // Position is looked up at tap time rather than captured at bind, so it follows later
        // inserts and removals; it is NO_POSITION (-1) for a row just removed.
        holder.itemView.setOnClickListener(v -> open(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void open(int position) {
        if (kind != 7) {
            activity.startActivity(new Intent(activity, OrderDetailsActivity.class).putExtra("order_id", String.valueOf(items.get(position).getId())));
            activity.finish();
            return;
        }
        MobileNoReportActivity screen = (MobileNoReportActivity) activity;
        Dialog dialog = new Dialog(activity);
        // The view returned by setupWindow is sized full width (-1) and wrapped height (-2).
        AppUtils.setupWindow(dialog.getWindow(), 0, dialog, R.layout.dialog_layout).setLayout(-1, -2);
        ((TextView) dialog.findViewById(R.id.alert_title)).setText("Bill " + items.get(position).getBillNo());
        TextView show = dialog.findViewById(R.id.cancel);
        show.setText("Show");
        // The cancel view is made visible here, while the delete view's visibility stays as the
        // layout sets it.
        show.setVisibility(View.VISIBLE);
        show.setOnClickListener(new ReportItemClickListener(dialog, screen, this, position, 0));
        TextView delete = dialog.findViewById(R.id.else_title);
        delete.setText("Delete");
        delete.setOnClickListener(new ReportItemClickListener(dialog, screen, this, position, 1));
        dialog.show();
    }
}
