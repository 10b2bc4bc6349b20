/*
 * Finds the order-details views once by id from the activity, giving the screen direct handles to
 * its loading indicator, order text and four action buttons.
 */
package databinding;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ginexpos.billing.R;

/** The views of activity_order_details. */
public final class ActivityOrderDetailsBinding {
    public final View loadingView;
    public final TextView orderText;
    public final View payButton;
    public final View paidButton;
    public final View deleteButton;
    public final View editButton;

    /**
     * Call only after setContentView with activity_order_details; otherwise each lookup yields
     * null.
     */
    public ActivityOrderDetailsBinding(Activity activity) {
        loadingView = activity.findViewById(R.id.loading_view);
        orderText = activity.findViewById(R.id.order_text);
        payButton = activity.findViewById(R.id.btn_pay);
        paidButton = activity.findViewById(R.id.btn_mark_paid);
        deleteButton = activity.findViewById(R.id.btn_delete);
        editButton = activity.findViewById(R.id.btn_edit);
    }
}
