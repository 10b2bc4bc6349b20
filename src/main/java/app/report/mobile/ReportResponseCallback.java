/*
 * Receives the replies to the report screen's requests and updates the activity, with kind
 * choosing how each reply is read. Kind 0 follows a delete: success opens HomeReportActivity and
 * finishes the current screen, while an error shows the server's message as a toast. Any other
 * kind follows a list request. A successful reply with rows fills the report RecyclerView through
 * a new adapter. An empty list, an unsuccessful reply or a network failure instead hides the
 * report layout and shows the no-data layout. Each list outcome hides the activity's progress
 * view.
 */
package app.report.mobile;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.billing.dispatch.ReportListAdapter;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.home.HomeReportActivity;
import com.ginexpos.billing.activity.order.MobileNoReportActivity;
import com.ginexpos.billing.model.ReportList;
import com.ginexpos.billing.model.ReportOutput;

import java.util.List;

import org.json.JSONObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.AppUtils;
import databinding.ActivityReportBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ReportResponseCallback implements Callback {

    public final MobileNoReportActivity activity;
    /**
     * 0 for delete replies and any other value for list replies; it is fixed at construction.
     */
    public final int kind;

    public ReportResponseCallback(MobileNoReportActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
        case 0: {
            boolean u2 = AppUtils.isSuccessful(call, response);
            if (u2) {
                Intent i = new Intent(this.activity, HomeReportActivity.class);
                this.activity.startActivity(i);
                // Finishing removes this screen from the back stack; the slide animation is set
                // right after startActivity and finish so it applies to this switch.
                this.activity.finish();

                this.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);

            } else {
                // A failed delete carries its reason as JSON in the error body. A null body, an
                // I/O error, malformed JSON or a missing "message" key all throw, and each such
                // case is only printed by printStackTrace.
                try {
                    ResponseBody responseBody = response.errorBody();
                    Intrinsics.checkNotNull(responseBody);
                    // string() reads and closes the body, so the error body can be read only once.
                    String responseString = responseBody.string();
                    JSONObject jObjError = new JSONObject(responseString);
                    // A missing key makes getString throw into the catch below, and an empty
                    // message such as {"message":""} shows no toast.
                    if (jObjError.getString("message") != null && !Intrinsics.areEqual(jObjError.getString("message"), "")) {
                        Toast toast = new Toast(this.activity);
                        MobileNoReportActivity.showToast(toast, jObjError.getString("message").toString(), this.activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            break;
        }
        // Handles list replies, which the click listener sends with kind 1.
        default: {
            boolean u2 = AppUtils.isSuccessful(call, response);
            ActivityReportBinding binding;
            ReportOutput responseReport;
            if (u2) {
                this.activity.progressView.setVisibility(View.GONE);
                // The body is cast to ReportOutput, and both it and its data list must be non-null
                // or checkNotNull throws a NullPointerException.
                responseReport = (ReportOutput) response.body();
                Intrinsics.checkNotNull(responseReport);
                List<ReportList> listReport = (List<ReportList>) responseReport.getData();
                Intrinsics.checkNotNull(listReport);
                // With rows present, the report layout is shown and the no-data layout hidden
                // before the list is wired up.
                if (!listReport.isEmpty()) {
                    binding = this.activity.activityReportBinding;
                    if (binding != null) {
                        ((LinearLayout) binding.reportLayout).setVisibility(View.VISIBLE);
                    } else {
                        // The helper throws for a binding that was never set; the throw that
                        // follows only marks the branch end for Java.
                        Intrinsics.throwUninitializedPropertyAccessException("activityReportBinding");
                        throw null;
                    }
                    binding = this.activity.activityReportBinding;
                    if (binding != null) {
                        binding.noDataLayout.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activityReportBinding");
                        throw null;
                    }

                    RecyclerView.LayoutManager layoutManager;
                    // Screen size bucket and orientation pick the layout. Large, xlarge and normal
                    // screens in landscape get a two-column vertical staggered grid; for example,
                    // a normal phone turned sideways shows rows two across. Portrait, small
                    // screens and any other size get a single vertical list.
                    switch (this.activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
                        case Configuration.SCREENLAYOUT_SIZE_LARGE:
                            layoutManager = this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL) : new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);
                            break;
                        case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                            layoutManager = this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL) : new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);
                            break;
                        case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                            layoutManager = this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL) : new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);
                            break;
                        case Configuration.SCREENLAYOUT_SIZE_SMALL:
                            layoutManager = new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);
                            break;
                        default:
                            layoutManager = new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);
                            break;
                    }

                    // A new layout manager and a new adapter are set on every list reply,
                    // replacing any earlier ones.
                    binding = this.activity.activityReportBinding;
                    if (binding != null) {
                        ((RecyclerView) binding.reportRecyclerView).setLayoutManager(layoutManager);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activityReportBinding");
                        throw null;
                    }

                    // The adapter takes the reply's list directly, so the click listener later
                    // reads rows from this same list by position.
                    ReportListAdapter adapter = new ReportListAdapter(this.activity, listReport, 7);
                    binding = this.activity.activityReportBinding;
                    if (binding != null) {
                        ((RecyclerView) binding.reportRecyclerView).setAdapter(adapter);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activityReportBinding");
                        throw null;
                    }

                    binding = this.activity.activityReportBinding;
                    if (binding != null) {
                        ((RecyclerView) binding.reportRecyclerView).setNestedScrollingEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activityReportBinding");
                        throw null;
                    }

                    // setHasFixedSize(true) tells RecyclerView that changes in adapter content do
                    // not alter its own size, so it can skip re-measuring itself.
                    binding = this.activity.activityReportBinding;
                    if (binding != null) {
                        ((RecyclerView) binding.reportRecyclerView).setHasFixedSize(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activityReportBinding");
                        throw null;
                    }

                    binding = this.activity.activityReportBinding;
                    if (binding != null) {
                        ((RecyclerView) binding.reportRecyclerView).setItemAnimator(new DefaultItemAnimator());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activityReportBinding");
                        throw null;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty data list is shown the same way as a failed reply, with the report
                    // layout hidden and the no-data layout visible.
                    this.activity.progressView.setVisibility(View.GONE);
                    binding = this.activity.activityReportBinding;
                    if (binding != null) {
                        ((LinearLayout) binding.reportLayout).setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activityReportBinding");
                        throw null;
                    }
                    binding = this.activity.activityReportBinding;
                    if (binding != null) {
                        binding.noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activityReportBinding");
                        throw null;
                    }

                }
            } else {
                // An unsuccessful HTTP reply to a list request shows the no-data layout and no
                // message.
                this.activity.progressView.setVisibility(View.GONE);
                binding = this.activity.activityReportBinding;
                if (binding != null) {
                    ((LinearLayout) binding.reportLayout).setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activityReportBinding");
                    throw null;
                }
                binding = this.activity.activityReportBinding;
                if (binding != null) {
                    binding.noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activityReportBinding");
                    throw null;
                }

            }
        }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (kind) {
        // A failed delete request only has its parameters checked, so the screen is left as it
        // was.
        case 0: {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            break;
        }
        default: {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            // A failed list request ends like an empty one, with progress hidden, the report
            // layout hidden and the no-data layout shown.
            this.activity.progressView.setVisibility(View.GONE);
            ActivityReportBinding activityReportBinding = this.activity.activityReportBinding;
            if (activityReportBinding != null) {
                ((LinearLayout) activityReportBinding.reportLayout).setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activityReportBinding");
                throw null;
            }
            activityReportBinding = this.activity.activityReportBinding;
            if (activityReportBinding != null) {
                activityReportBinding.noDataLayout.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activityReportBinding");
                throw null;
            }
        }
        }
    }
}
