package app.billing.dispatch;

import com.ginexpos.billing.activity.home.AccountActivity;
import com.ginexpos.billing.activity.home.cart.CartActivity;
import com.ginexpos.billing.activity.home.cart.EditOrderActivity;
import com.ginexpos.billing.activity.order.DateMonthReportActivity;
import com.ginexpos.billing.activity.order.EmployeeDateMonthReportActivity;
import com.ginexpos.billing.activity.order.MobileNoReportActivity;
import com.ginexpos.billing.activity.order.OrderDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import util.AppRefresher;

/**
 * Every kind ends in the same AppRefresher.refresh() call and returns Unit.INSTANCE. The kind only
 * decides which activity class's static field is read first.
 */
public final class ActivityResetAction implements Function0 {
    public final int kind;

    public ActivityResetAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0–5 each name one activity. Kind 6 and above, and negative kinds, fall through to
        // the default branch.
        switch (this.kind) {
            case 0: {
                int marker = AccountActivity.initMarker;
                AppRefresher.refresh();
                return Unit.INSTANCE;
            }
            case 1: {
                int marker = CartActivity.initMarker;
                AppRefresher.refresh();
                return Unit.INSTANCE;
            }
            case 2: {
                int marker = EditOrderActivity.initMarker;
                AppRefresher.refresh();
                return Unit.INSTANCE;
            }
            case 3: {
                int marker = DateMonthReportActivity.initMarker;
                AppRefresher.refresh();
                return Unit.INSTANCE;
            }
            case 4: {
                int marker = EmployeeDateMonthReportActivity.initMarker;
                AppRefresher.refresh();
                return Unit.INSTANCE;
            }
            case 5: {
                int marker = MobileNoReportActivity.initMarker;
                AppRefresher.refresh();
                return Unit.INSTANCE;
            }
            // Covers OrderDetailsActivity and every kind not matched above.
            default: {
                int marker = OrderDetailsActivity.initMarker;
                AppRefresher.refresh();
                return Unit.INSTANCE;
            }
        }
    }
}
