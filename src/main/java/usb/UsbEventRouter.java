package usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import base.BaseActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Watches for attached USB devices (the receipt printer): each permitted device goes to the screen's callback;
 * a detached one runs the screen's reset (its ActivityResetAction), whose refresh drops the printer that is gone.
 */
public final class UsbEventRouter extends BroadcastReceiver {
    public static final String ACTION_USB_PERMISSION = "usb.UsbEventRouter.PERMISSION";
    /** The router started, or told of a detached device, last: the one a refresh looks at again. */
    public static UsbEventRouter started;

    private final BaseActivity activity;
    private final Function1 callback;
    private final Function0 reset;
    private final UsbManager usbManager;
    private boolean registered;

    public UsbEventRouter(BaseActivity activity, Function1 callback, Function0 reset) {
        this.activity = activity;
        this.callback = callback;
        this.reset = reset;
        this.usbManager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
    }

    /** Listens (once) for attached and detached devices and permission answers, then offers the devices attached now. */
    public void start() {
        if (!registered) {
            registered = true;
            IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            filter.addAction(ACTION_USB_PERMISSION);
            if (Build.VERSION.SDK_INT >= 33) {
                activity.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(this, filter);
            }
        }
        started = this;
        scan();
    }

    /** Drops the screen's printer when it is no longer attached, then offers the devices attached now. */
    public void scan() {
        if (!usbManager.getDeviceList().containsValue(activity.receiptPrinter)) {
            activity.receiptPrinter = null;
        }
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            offer(device);
        }
    }

    /** A permitted device goes to the callback; for any other the user is asked. */
    private void offer(UsbDevice device) {
        if (usbManager.hasPermission(device)) {
            callback.invoke(device);
        } else {
            Intent answer = new Intent(ACTION_USB_PERMISSION).setPackage(activity.getPackageName());
            usbManager.requestPermission(device, PendingIntent.getBroadcast(activity, 0, answer, PendingIntent.FLAG_MUTABLE));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        if (device == null) {
            return;
        }
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
            offer(device);
        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {
            if (reset != null) {
                started = this;
                reset.invoke();
            }
        } else if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
            callback.invoke(device);
        }
    }
}
