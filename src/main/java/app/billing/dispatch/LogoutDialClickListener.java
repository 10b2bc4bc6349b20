/*
 * Handles taps on a dialog button for one of two actions picked by the integer given at
 * construction. Action 0 logs the user out, and any other value opens the phone dialer with the
 * stored support number. Both paths dismiss the dialog first. Logout sends a server logout request
 * without waiting for it, then clears the saved customer fields, deletes an app folder on external
 * storage, clears the login flag, starts the intro activity and finishes the host. Preferences are
 * re-read from the host's appPreferences field at each step, and a null field raises Kotlin's
 * uninitialized-property exception.
 */
package app.billing.dispatch;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.ginexpos.billing.activity.IntroActivity;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.service.AppPreferences;

import java.io.File;

import app.api.BillingApi;
import base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import ui.LoadingDialog;

public final class LogoutDialClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is logout, and every other value, including negatives,
     * dials support.
     */
    public final int action;
    /**
     * Dismissed at the start of either branch; the logout branch calls isShowing on it directly,
     * so it must be non-null there, while the dial branch checks for null first.
     */
    public final Dialog dialog;
    public final BaseActivity activity;

    public LogoutDialClickListener(Dialog dialog, BaseActivity activity, int action) {
        this.action = action;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BaseActivity activity = this.activity;
        Dialog dialog = this.dialog;
        AppPreferences appPreferences;
        switch (action) {
            case 0:
                // log out: end the session, clear stored data and go back to the intro screen
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                // The loading dialog is shown only after the first dialog is dismissed, and is
                // dismissed just before the activity finishes further down.
                LoadingDialog loading = new LoadingDialog(activity);
                loading.show();
                // Retrofit's enqueue returns at once and hands the outcome to ResponseCallback
                // later, so the local cleanup below runs whether or not the server call succeeds.
                // The catch also swallows the uninitialized-property exception raised when
                // appPreferences is null at this point.
                try {
                    {
                        BillingApi libraryClient = ApiUtils.INSTANCE.getAPIService(activity);
                        appPreferences = activity.appPreferences;
                        if (appPreferences != null) {
                            Call call = libraryClient.logout(String.valueOf(appPreferences.getStr("USERTOKEN")));
                            Intrinsics.checkNotNull(call);
                            call.enqueue(new ResponseCallback(activity, 1));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This check sits outside the try, so a null appPreferences here propagates the
                // exception and stops the logout before any customer field is cleared.
                appPreferences = activity.appPreferences;
                if (appPreferences != null) {
                    appPreferences.setStr("customer_name", "");
                    appPreferences = activity.appPreferences;
                    if (appPreferences != null) {
                        appPreferences.setStr("customer_number", "");
                        appPreferences = activity.appPreferences;
                        if (appPreferences != null) {
                            appPreferences.setStr("customer_address", "");
                            // API level 30 and above take the folder under the media location, and
                            // older levels take it under the data location; deleteFolder receives
                            // the resolved absolute path.
                            if (Build.VERSION.SDK_INT >= 30) {
                                File file = Environment.getExternalStoragePublicDirectory("/Android/media/com.ginexpos.billing/.GinexPOS/");
                                String s = file.getAbsolutePath();
                                Intrinsics.checkNotNull(s);

                                ApiUtils.INSTANCE.deleteFolder(s);
                            } else {
                                File file = Environment.getExternalStoragePublicDirectory("/Android/data/com.ginexpos.billing/.GinexPOS/");
                                String s = file.getAbsolutePath();
                                Intrinsics.checkNotNull(s);
                                ApiUtils.INSTANCE.deleteFolder(s);
                            }

                            appPreferences = activity.appPreferences;
                            if (appPreferences != null) {
                                // The stored login flag is set to false before the intro screen
                                // starts. The host then finishes, and overridePendingTransition(0,
                                // 0) suppresses the switch animation.
                                appPreferences.setBool("AppLogin", false);
                                activity.startActivity(new Intent(activity.getApplicationContext(), IntroActivity.class));

                                loading.dismiss();
                                activity.finish();
                                activity.overridePendingTransition(0, 0);
                            } else Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                        } else Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                    } else Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                } else Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                break;
            default:
                // open the dialer with the customer support number
                if (dialog != null &&
                        dialog.isShowing()) {
                    dialog.dismiss();
                }


                {
                    appPreferences = activity.appPreferences;
                    String supportNumber;

                    if (appPreferences != null) {
                        supportNumber = appPreferences.getStr("CUS_SUPPORT");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                        break;
                    }

                    try {
                        // Prefixing tel: builds a telephone URI. ACTION_DIAL only fills in the
                        // dialer and needs no call permission, so the user still places the call.
                        String str = "tel:" + supportNumber;
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse(str));
                        activity.startActivity(callIntent);
                    } catch (ActivityNotFoundException e) {
                        // no dialer on this device
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
