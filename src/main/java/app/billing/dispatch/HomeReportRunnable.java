/*
 * Runs one of two actions on a HomeReportActivity chosen by a code: 0 clears the activity's busy
 * flag, and any other code starts its usbEventRouter, which must already be set or checkNotNull
 * throws.
 */
package app.billing.dispatch;

import com.ginexpos.billing.activity.home.HomeReportActivity;

import kotlin.jvm.internal.Intrinsics;
import usb.UsbEventRouter;

public final class HomeReportRunnable implements Runnable {

    public final int action;
    public final HomeReportActivity activity;

    public HomeReportRunnable(HomeReportActivity homeReportActivity, int i) {
        this.action = i;
        this.activity = homeReportActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.activity.busy = false;
                break;
            default:
                UsbEventRouter usbEventRouter = this.activity.usbEventRouter;
                Intrinsics.checkNotNull(usbEventRouter);
                usbEventRouter.start();
                break;
        }
    }
}
