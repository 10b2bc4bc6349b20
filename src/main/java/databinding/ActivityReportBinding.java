/*
 * Caches the report screen's views, looked up by id from the activity, so the list, the empty
 * state and the progress indicator can be shown or hidden directly.
 */
package databinding;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.billing.R;

/** The views of activity_report (the bill report and the mobile-number report). */
public final class ActivityReportBinding {
    public final LinearLayout reportLayout;
    public final RecyclerView reportRecyclerView;
    public final View noDataLayout;
    public final View progressLayout;

    /**
     * Needs the activity's content view already set to activity_report, or each field is null.
     */
    public ActivityReportBinding(Activity activity) {
        reportLayout = activity.findViewById(R.id.report_layout);
        reportRecyclerView = activity.findViewById(R.id.report_list);
        noDataLayout = activity.findViewById(R.id.no_data_layout);
        progressLayout = activity.findViewById(R.id.progress_layout);
    }
}
