/*
 * Routes one Function1 to one of several callback bodies, chosen by the integer kind fixed at
 * construction together with a target object. invoke casts the target and the argument to the
 * types that kind expects, so a mismatched pair fails with a ClassCastException only when invoked.
 * Kinds 0 and 3–8 pass a non-null UsbDevice to the target activity's handleUsbDevice, and kinds
 * 1–2 may start an immediate update through the activity's appUpdateManager. Kinds 9 and 10 return
 * display text for a collection element and a type projection, and every other kind runs a wrapped
 * Function0. The USB and update kinds return Unit.INSTANCE.
 */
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
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;

public final class ActivityCallback implements Function1 {
    // Selects which callback body invoke() runs.
    public final int kind;
    /**
     * Its runtime type must match kind: the named activity class for 0–8, an AbstractCollection
     * for 9, a TypeReference for 10, and a Lambda that also implements Function0 for every other
     * kind.
     */
    public final Object target;

    /**
     * No check ties kind to target here, so a wrong pairing is accepted and only surfaces as a
     * ClassCastException inside invoke.
     */
    public ActivityCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 11 has no case of its own and lands in invoke's default branch.
     */
    public ActivityCallback(Function0 target) {
        this.kind = 11;
        // The cast happens here, so a target that is not a Lambda fails at construction rather than
        // at invoke().
        this.target = (Lambda) target;
    }

    /**
     * The arg type must also match the kind: a UsbDevice for 0 and 3–8, an AppUpdateInfo for
     * 1–2, and a KTypeProjection for 10.
     */
    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                AccountActivity activity = (AccountActivity) target;
                UsbDevice device = (UsbDevice) arg;
                // Casting null to UsbDevice succeeds, so this check is what rejects a null device
                // before handleUsbDevice sees it.
                Intrinsics.checkNotNullParameter(device, "device");
                activity.handleUsbDevice(device);
                return Unit.INSTANCE;
            }
            case 1: {
                HomePOSActivity activity = (HomePOSActivity) target;
                AppUpdateInfo event = (AppUpdateInfo) arg;
                // The update flow runs only when an update is available and an immediate update is allowed.
                // Any other event returns without action.
                if (event.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    if (event.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                        // Throws if appUpdateManager is still null, so this branch depends on the
                        // activity setting the manager before the update event arrives.
                        Intrinsics.checkNotNull(activity.appUpdateManager);
                        activity.appUpdateManager.startUpdateFlowForResult(event, activity.updateLauncher, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE));
                    }
                }
                return Unit.INSTANCE;
            }
            // Same update logic as kind 1 but for HomeReportActivity; a change to the update
            // policy has to be made in both branches.
            case 2: {
                HomeReportActivity activity = (HomeReportActivity) target;
                AppUpdateInfo event = (AppUpdateInfo) arg;
                if (event.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    if (event.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                        Intrinsics.checkNotNull(activity.appUpdateManager);
                        activity.appUpdateManager.startUpdateFlowForResult(event, activity.updateLauncher, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE));
                    }
                }
                return Unit.INSTANCE;
            }
            // Kinds 3 through 8 repeat kind 0 and differ only in which activity class the target
            // is cast to.
            case 3: {
                CartActivity activity = (CartActivity) target;
                UsbDevice device = (UsbDevice) arg;
                Intrinsics.checkNotNullParameter(device, "device");
                activity.handleUsbDevice(device);
                return Unit.INSTANCE;
            }
            case 4: {
                EditOrderActivity activity = (EditOrderActivity) target;
                UsbDevice device = (UsbDevice) arg;
                Intrinsics.checkNotNullParameter(device, "device");
                activity.handleUsbDevice(device);
                return Unit.INSTANCE;
            }
            case 5: {
                DateMonthReportActivity activity = (DateMonthReportActivity) target;
                UsbDevice device = (UsbDevice) arg;
                Intrinsics.checkNotNullParameter(device, "device");
                activity.handleUsbDevice(device);
                return Unit.INSTANCE;
            }
            case 6: {
                EmployeeDateMonthReportActivity activity = (EmployeeDateMonthReportActivity) target;
                UsbDevice device = (UsbDevice) arg;
                Intrinsics.checkNotNullParameter(device, "device");
                activity.handleUsbDevice(device);
                return Unit.INSTANCE;
            }
            case 7: {
                MobileNoReportActivity activity = (MobileNoReportActivity) target;
                UsbDevice device = (UsbDevice) arg;
                Intrinsics.checkNotNullParameter(device, "device");
                activity.handleUsbDevice(device);
                return Unit.INSTANCE;
            }
            case 8: {
                OrderDetailsActivity activity = (OrderDetailsActivity) target;
                UsbDevice device = (UsbDevice) arg;
                Intrinsics.checkNotNullParameter(device, "device");
                activity.handleUsbDevice(device);
                return Unit.INSTANCE;
            }
            case 9: {
                // Uses reference equality, not equals, so only the collection itself renders as
                // "(this Collection)" and its own toString is not called on it; any other element,
                // including null, goes through String.valueOf, giving "null" for null.
                return arg == ((AbstractCollection) target) ? "(this Collection)" : String.valueOf(arg);
            }
            case 10: {
                TypeReference type = (TypeReference) target;
                KTypeProjection it = (KTypeProjection) arg;
                Intrinsics.checkNotNullParameter(it, "it");

                KVariance v = it.getVariance();
                KType type2 = it.getType();
                String s;
                // A null variance marks a star projection, which renders as "*" with no type text.
                if (v == null) {
                    s = "*";
                } else {
                    TypeReference typeReference = null;
                    if (type2 instanceof TypeReference) {
                        typeReference = (TypeReference) type2;
                    }

                    // Falls back to String.valueOf when type2 is not a TypeReference or when asString(true)
                    // returns null.
                    if (typeReference == null || (s = typeReference.asString(true)) == null) {
                        s = String.valueOf(type2);
                    }
                    // Prefix the projection with its variance.
                    switch (v.ordinal()) {
                        case 0:
                            break;
                        case 1:
                            s = "in " + s;
                            break;
                        case 2:
                            s = "out " + s;
                            break;
                        default:
                            // Reached only if KVariance gains an ordinal beyond 2.
                            throw new NoWhenBranchMatchedException();
                    }
                }
                return s;
            }
            // Reached by kind 11 and by any other value outside 0–10. The arg is only passed to
            // Intrinsics.checkNotNullParameter; the result comes from the target's own invoke().
            default: {
                Lambda it = (Lambda) target;
                // A null arg throws here before the wrapped function runs, even though its value
                // is not otherwise used.
                Intrinsics.checkNotNullParameter(arg, "it");
                // The cast fails at call time if the Lambda does not implement Function0; its
                // return value is passed back to the caller unchanged.
                return ((Function0) it).invoke();
            }
        }
    }
}
