package app.billing.dispatch;

import android.app.PendingIntent;
import android.hardware.usb.UsbDevice;

import com.ginexpos.billing.activity.home.AccountActivity;
import com.ginexpos.billing.activity.home.HomePOSActivity;
import com.ginexpos.billing.activity.home.HomeReportActivity;
import com.ginexpos.billing.activity.home.cart.CartActivity;
import com.ginexpos.billing.activity.home.cart.EditOrderActivity;
import com.ginexpos.billing.activity.order.DateMonthReportActivity;
import com.ginexpos.billing.activity.order.EmployeeDateMonthReportActivity;
import com.ginexpos.billing.activity.order.MobileNoReportActivity;
import com.ginexpos.billing.activity.order.OrderDetailsActivity;

/**
 * Callback whose body is picked by kind. The caller must pair each kind with a target of the type
 * that branch casts to, or invoke() throws ClassCastException.
 */
public final class ActivityCallback implements i8.b_2 {
    // Selects which callback body invoke() runs.
    public final int kind;
    public final Object target;

    public ActivityCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 11, which no case matches, so these callbacks always run the default branch.
     */
    public ActivityCallback(i8.a_2 target) {
        this.kind = 11;
        // The cast happens here, so a target that is not a j8.k fails at construction rather than
        // at invoke().
        this.target = (j8.k) target;
    }

    /**
     * The arg type must also match the kind: a UsbDevice for 0 and 3–8, a J3.a_2 for 1–2, and a
     * p8.x_2 for 10.
     */
    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                AccountActivity activity = (AccountActivity) target;
                UsbDevice device = (UsbDevice) arg;
                int marker = AccountActivity.initMarker;
                j8.i_2.e(device, "device");
                activity.handleUsbDevice(device);
                return V7.x_2.a;
            }
            case 1: {
                HomePOSActivity activity = (HomePOSActivity) target;
                J3.a_2 event = (J3.a_2) arg;
                int marker = HomePOSActivity.initMarker;
                // The update flow runs only when event.a is 2 and event.b holds a PendingIntent.
                // Any other event returns without action.
                if (event.a == 2) {
                    J3.n_2.a().a();
                    PendingIntent intent = event.b;
                    if (intent != null) {
                        j8.i_2.b(activity.appUpdateManager);
                        J3.e_2.c(event, activity.updateLauncher, J3.n_2.a().a());
                    }
                }
                return V7.x_2.a;
            }
            case 2: {
                HomeReportActivity activity = (HomeReportActivity) target;
                J3.a_2 event = (J3.a_2) arg;
                int marker = HomeReportActivity.initMarker;
                if (event.a == 2) {
                    J3.n_2.a().a();
                    PendingIntent intent = event.b;
                    if (intent != null) {
                        j8.i_2.b(activity.appUpdateManager);
                        J3.e_2.c(event, activity.updateLauncher, J3.n_2.a().a());
                    }
                }
                return V7.x_2.a;
            }
            case 3: {
                CartActivity activity = (CartActivity) target;
                UsbDevice device = (UsbDevice) arg;
                int marker = CartActivity.initMarker;
                j8.i_2.e(device, "device");
                activity.handleUsbDevice(device);
                return V7.x_2.a;
            }
            case 4: {
                EditOrderActivity activity = (EditOrderActivity) target;
                UsbDevice device = (UsbDevice) arg;
                int marker = EditOrderActivity.initMarker;
                j8.i_2.e(device, "device");
                activity.handleUsbDevice(device);
                return V7.x_2.a;
            }
            case 5: {
                DateMonthReportActivity activity = (DateMonthReportActivity) target;
                UsbDevice device = (UsbDevice) arg;
                int marker = DateMonthReportActivity.initMarker;
                j8.i_2.e(device, "device");
                activity.handleUsbDevice(device);
                return V7.x_2.a;
            }
            case 6: {
                EmployeeDateMonthReportActivity activity = (EmployeeDateMonthReportActivity) target;
                UsbDevice device = (UsbDevice) arg;
                int marker = EmployeeDateMonthReportActivity.initMarker;
                j8.i_2.e(device, "device");
                activity.handleUsbDevice(device);
                return V7.x_2.a;
            }
            case 7: {
                MobileNoReportActivity activity = (MobileNoReportActivity) target;
                UsbDevice device = (UsbDevice) arg;
                int marker = MobileNoReportActivity.initMarker;
                j8.i_2.e(device, "device");
                activity.handleUsbDevice(device);
                return V7.x_2.a;
            }
            case 8: {
                OrderDetailsActivity activity = (OrderDetailsActivity) target;
                UsbDevice device = (UsbDevice) arg;
                int marker = OrderDetailsActivity.initMarker;
                j8.i_2.e(device, "device");
                activity.handleUsbDevice(device);
                return V7.x_2.a;
            }
            case 9: {
                // An element that is the collection itself prints as a marker instead of recursing
                // into its own string form.
                return arg == ((W7.d_2) target) ? "(this Collection)" : String.valueOf(arg);
            }
            case 10: {
                j8.y_2 type = (j8.y_2) target;
                p8.x_2 it = (p8.x_2) arg;
                j8.i_2.e(it, "it");

                type.getClass();
                p8.y_2 v = it.a;
                p8.u_2 type2 = it.b;
                String s;
                // A null variance is written as the bare star projection "*".
                if (v == null) {
                    s = "*";
                } else {
                    j8.y_2 typeReference = null;
                    if (type2 instanceof j8.y_2) {
                        typeReference = (j8.y_2) type2;
                    }

                    // Falls back to String.valueOf when type2 is not a j8.y_2 or when h(true)
                    // returns null.
                    if (typeReference == null || (s = typeReference.h(true)) == null) {
                        s = String.valueOf(type2);
                    }
                    // Prefix the projection with its variance.
                    switch (v.ordinal()) {
                        case 0:
                            break;
                        case 1:
                            s = "in " + s;
                            break;
                        // For example, ordinal 2 with type text "String" gives "out String".
                        case 2:
                            s = "out " + s;
                            break;
                        // Only ordinals 0–2 are handled; any other value throws.
                        default:
                            throw new B9.r_2(0);
                    }
                }
                return s;
            }
            // Reached by kind 11 and by any other value outside 0–10. The arg is only passed to
            // j8.i_2.e; the result comes from the target's own invoke().
            default: {
                j8.k it = (j8.k) target;
                j8.i_2.e(arg, "it");
                return ((i8.a_2) it).invoke();
            }
        }
    }
}
