package usb;

/** Watches for attached USB devices (the receipt printer). The USB issue fills it in. */
public final class UsbEventRouter {
    public void start() {
    }
}
