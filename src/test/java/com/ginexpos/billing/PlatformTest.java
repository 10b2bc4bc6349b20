/*
 * Tests the receipt printer choice, the refresh, the update check and the insets padding on real
 * screens under Robolectric with the stub server running. The USB tests add devices to the shadow
 * UsbManager and send the attach, detach and permission broadcasts the screen's router listens
 * for. They then idle the main looper so the receivers run before receiptPrinter is checked. The
 * update test puts a fake update manager into a static field of BaseActivity, which tearDown
 * clears.
 */
package com.ginexpos.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Insets;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;

import com.ginexpos.billing.activity.SplashActivity;
import com.ginexpos.billing.activity.home.AccountActivity;
import com.ginexpos.billing.activity.home.HomePOSActivity;
import com.ginexpos.billing.activity.home.HomeReportActivity;
import com.ginexpos.billing.activity.order.DateMonthReportActivity;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsbManager;

import app.billing.dispatch.ActivityResetAction;
import base.BaseActivity;
import usb.UsbEventRouter;

/** The receipt printer over USB, the refresh, the in-app update check and the insets padding. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    @Rule
    public final TestRule server = TestSupport.server(true);

    /**
     * updateStore is static, so a fake left there would carry into later tests in the same
     * process.
     */
    @After
    public void tearDown() {
        BaseActivity.updateStore = null;
    }

    /**
     * Builds a device that differs only by its path name; every other field takes the same fixed
     * value each time.
     */
    private static UsbDevice device(String name) {
        return new UsbDevice.Builder(name, 0x0416, 0x5011, 7, 1, 1, "maker", "printer", "1.0", new UsbConfiguration[0], "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
    }

    /**
     * Runs queued main-looper work, which is where sent broadcasts reach their receivers.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPermittedUsbDeviceBecomesThePrinterARefusedOneDoesNot() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        ShadowUsbManager usb = shadowOf(account.getSystemService(UsbManager.class));
        UsbDevice refused = device("/dev/bus/usb/001/002");
        usb.addOrUpdateUsbDevice(refused, false);
        account.buildUsbEventRouter(0).start();
        // A permission reply for the refused device. The same intent is sent again later with the
        // granted flag changed, since putExtra replaces the earlier value.
        Intent answer = new Intent(UsbEventRouter.ACTION_USB_PERMISSION).setPackage(account.getPackageName()).putExtra(UsbManager.EXTRA_DEVICE, refused);
        account.sendBroadcast(answer.putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false));
        idle();
        // A denied permission leaves no printer.
        assertNull(account.receiptPrinter);

        UsbDevice printer = device("/dev/bus/usb/001/003");
        usb.addOrUpdateUsbDevice(printer, true);
        // A permitted device that attaches becomes the printer, and a toast names its path.
        account.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, printer));
        idle();
        assertEquals(printer, account.receiptPrinter);
        assertEquals("Printer connected: /dev/bus/usb/001/003", TestSupport.latestToast());

        // Granting the first device later replaces the printer, so the last granted device wins.
        account.sendBroadcast(answer.putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        idle();
        assertEquals(refused, account.receiptPrinter);
    }

    @Test
    public void aRefreshOffersTheDevicesAttachedNow() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.buildUsbEventRouter(0).start();
        UsbDevice printer = device("/dev/bus/usb/002/001");
        shadowOf(account.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(printer, true);
        assertNull(account.receiptPrinter);
        // The device was added without any broadcast, so only the reset action's look at attached
        // devices can make it the printer.
        new ActivityResetAction(0).invoke();
        assertEquals(printer, account.receiptPrinter);
    }

    @Test
    public void aDetachedPrinterIsDroppedAndARestartedRouterHearsOnce() {
        DateMonthReportActivity screen = Robolectric.buildActivity(DateMonthReportActivity.class).setup().get();
        screen.usbEventRouter.start();
        ShadowUsbManager usb = shadowOf(screen.getSystemService(UsbManager.class));
        UsbDevice printer = device("/dev/bus/usb/003/001");
        usb.addOrUpdateUsbDevice(printer, true);
        screen.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, printer));
        idle();
        assertEquals(printer, screen.receiptPrinter);
        // One toast after one attach broadcast, with start() called on the screen's router here,
        // shows the event is handled once.
        assertEquals(1, ShadowToast.shownToastCount());
        // The device is removed from the manager before the detach broadcast is sent;
        // receiptPrinter must then be null.
        usb.removeUsbDevice(printer);
        screen.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, printer));
        idle();
        assertNull(screen.receiptPrinter);
    }

    @Test
    public void theUpdateFlowStartsOnlyWhenTheStoreHasAnUpdate() {
        FakeAppUpdateManager store = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        BaseActivity.updateStore = store;
        // With no update set in the fake store, the check must not open the immediate update flow.
        Robolectric.buildActivity(HomePOSActivity.class).create().get().checkForUpdate(1);
        idle();
        assertFalse(store.isImmediateFlowVisible());

        // Once an update is available, a check from another screen opens the immediate flow.
        store.setUpdateAvailable(2);
        Robolectric.buildActivity(HomeReportActivity.class).create().get().checkForUpdate(2);
        idle();
        assertTrue(store.isImmediateFlowVisible());
    }

    /**
     * Lists the padding as left, top, right, bottom.
     */
    private static String padding(View v) {
        return Arrays.asList(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom()).toString();
    }

    @Test
    public void screensPadTheirContentClearOfTheSystemBars() {
        // Status bar 63 on top; navigation bars 20 left, 30 right and 126 at the bottom.
        WindowInsets insets = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 63, 0, 0))
                .setInsets(WindowInsets.Type.navigationBars(), Insets.of(20, 0, 30, 126)).build();
        View splash = Robolectric.buildActivity(SplashActivity.class).setup().get().findViewById(android.R.id.content);
        splash.dispatchApplyWindowInsets(insets);
        // The splash pads only top and bottom: 63 from the status bar, 126 from the navigation
        // bar, with both sides at 0.
        assertEquals("[0, 63, 0, 126]", padding(splash));

        DateMonthReportActivity report = Robolectric.buildActivity(DateMonthReportActivity.class).setup().get();
        // After padSideInsets the report pads only the sides, 20 and 30, leaving top and bottom at
        // 0.
        report.padSideInsets(0);
        View content = report.findViewById(android.R.id.content);
        content.dispatchApplyWindowInsets(insets);
        assertEquals("[20, 0, 30, 0]", padding(content));
    }
}
