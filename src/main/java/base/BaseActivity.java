package base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.home.HomeReportActivity;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.InputField;
import com.ginexpos.billing.model.StatusResponse;
import com.ginexpos.billing.service.AppPreferences;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.json.JSONObject;

import app.billing.dispatch.ActivityCallback;
import app.billing.dispatch.ActivityResetAction;
import app.billing.dispatch.InsetsListenerFactory;
import app.dialogs.DismissDialogListener;
import app.dialogs.PasswordEditorActionListener;
import app.dialogs.SearchDialogClickListener;
import app.dialogs.WindowInsetsPadder;
import app.report.mobile.DialogDismissClickListener;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import usb.UsbEventRouter;

/** What every screen shares: the preferences, the styled toast, the report password gate and the receipt printer. */
public class BaseActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 101;
    /** DismissDialogListener's kind for the screen of each report password case 0-11 (AppDetails ... Inventory). */
    private static final int[] DISMISS_KINDS = {0, 1, 3, 5, 6, 7, 9, 11, 12, 20, 22, 27};

    public AppPreferences appPreferences;
    /** The USB device kept as the receipt printer, once one is attached and permitted. */
    public UsbDevice receiptPrinter;
    /** The in-app update check of the POS and report homes: the store's update manager and the flow's launcher. */
    public AppUpdateManager appUpdateManager;
    public ActivityResultLauncher<IntentSenderRequest> updateLauncher;
    /** The store asked for updates: Play's testing fake stands in for it (no update unless a test sets one). */
    public static AppUpdateManager updateStore;
    /** The printer screens' USB router. */
    public UsbEventRouter usbEventRouter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPreferences = new AppPreferences(this);
    }

    /** The app's one styled toast. */
    public static void showToast(Toast toast, String message, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_styled, null);
        ((TextView) view.findViewById(R.id.tvToast)).setText(message);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 250);
        toast.show();
    }

    /** Pads the screen's content clear of the system bars, as the screen's kind says. */
    protected void padInsets(int kind) {
        findViewById(android.R.id.content).setOnApplyWindowInsetsListener(new WindowInsetsPadder(this, kind));
    }

    /** Pads the screen's content clear of the side bars (InsetsListenerFactory; the report screens). */
    public void padSideInsets(int kind) {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), new InsetsListenerFactory(kind));
    }

    /** At start (onCreate) of the POS and report homes: asks the store for an update; ActivityCallback kind 1 or 2 starts it. */
    public void checkForUpdate(int kind) {
        if (updateStore == null) {
            updateStore = new FakeAppUpdateManager(getApplicationContext());
        }
        appUpdateManager = updateStore;
        updateLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> { });
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> new ActivityCallback(kind, this).invoke(info));
    }

    /**
     * Builds this screen's USB router; its devices reach ActivityCallback kind (0, 3-8), so handleUsbDevice,
     * and a detached device runs the same screen's ActivityResetAction (0-6).
     */
    public UsbEventRouter buildUsbEventRouter(int kind) {
        usbEventRouter = new UsbEventRouter(this, new ActivityCallback(kind, this), new ActivityResetAction(Math.max(kind - 2, 0)));
        return usbEventRouter;
    }

    /** The Reports button: asks for the report password when the shop allows reports; caseIndex names this screen to the listeners. */
    public void showReportPassword(int caseIndex) {
        if (!"1".equals(appPreferences.getStr("REPORT_STATUS"))) {
            showToast(new Toast(this), "Access Restricted by Admin", this);
            return;
        }
        Dialog dialog = new Dialog(this);
        AppUtils.setupWindow(dialog.getWindow(), 0, dialog, R.layout._dialog_pop).setLayout(-1, -2);
        dialog.setCancelable(false);
        AppCompatEditText password = dialog.findViewById(R.id.et_old_password);
        // DismissDialogListener names a kind for the screens of password cases 0-11; the others close through the plain dismiss
        dialog.findViewById(R.id.close).setOnClickListener(caseIndex >= 0 && caseIndex < DISMISS_KINDS.length
                ? new DismissDialogListener(dialog, DISMISS_KINDS[caseIndex]) : new DialogDismissClickListener(dialog, 0));
        password.setOnEditorActionListener(new PasswordEditorActionListener(password, this, dialog, caseIndex));
        dialog.findViewById(R.id.tv_save).setOnClickListener(new SearchDialogClickListener(password, this, dialog, caseIndex));
        dialog.show();
    }

    /** Asks the server whether the report password is right; right opens the report home. */
    public void checkPassword(String password) {
        InputField input = new InputField();
        input.setPassword(password);
        ApiUtils.INSTANCE.getAPIService(this).checkReportPassword(appPreferences.getStr("USERTOKEN"), input)
                .enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                        StatusResponse body = response.body();
                        if (AppUtils.isSuccessful(call, response) && body != null && Boolean.TRUE.equals(body.getStatus())) {
                            startActivity(new Intent(BaseActivity.this, HomeReportActivity.class));
                            finish();
                            overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
                        } else {
                            showToast(new Toast(BaseActivity.this), serverMessage(response, body == null ? null : body.getMessage()), BaseActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                        showToast(new Toast(BaseActivity.this), "Please check your internet connection", BaseActivity.this);
                    }
                });
    }

    /** The message of a refused reply: the body's when it has one, else the error body's. */
    public static String serverMessage(Response<?> response, String bodyMessage) {
        try {
            if (bodyMessage != null) {
                return bodyMessage;
            }
            return new JSONObject(response.errorBody().string()).getString("message");
        } catch (Exception e) {
            return response.message();
        }
    }

    /** Keeps an attached, permitted USB device as the receipt printer. */
    public void handleUsbDevice(UsbDevice device) {
        receiptPrinter = device;
        showToast(new Toast(this), "Printer connected: " + device.getDeviceName(), this);
    }
}
