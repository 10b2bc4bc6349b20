package util;

import usb.UsbEventRouter;

/** Refreshes the printer screen in front: the USB devices attached now are offered to it again. */
public final class AppRefresher {
    private AppRefresher() {
    }

    public static void refresh() {
        UsbEventRouter router = UsbEventRouter.started;
        if (router != null) {
            router.scan();
        }
    }
}
