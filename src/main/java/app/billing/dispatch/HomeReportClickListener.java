/*
 * Turns a numeric action code into the behaviour of one control on the report home screen: opening
 * another screen, showing a dialog, starting a mail or chat intent, or reloading the report list.
 * Each instance holds one code and the activity, and onClick switches on that code. Many branches
 * first read the activity's appPreferences and turn away a stored USERTYPE of "3" with an "Access
 * Restricted by Admin" toast. Dialog branches attach further listeners, including new instances of
 * this class with codes 13 and 14, so some dialog buttons come back through this same switch.
 */
package app.billing.dispatch;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ginexpos.billing.activity.home.AccountActivity;
import com.ginexpos.billing.activity.home.HomePOSActivity;
import com.ginexpos.billing.activity.home.HomeReportActivity;
import com.ginexpos.billing.activity.home.InventoryActivity;
import com.ginexpos.billing.activity.home.StockProductList;
import com.ginexpos.billing.activity.home.cart.CartActivity;
import com.ginexpos.billing.activity.home.cart.EditOrderActivity;
import com.ginexpos.billing.activity.order.DateMonthReportActivity;
import com.ginexpos.billing.activity.order.EmployeeDateMonthReportActivity;
import com.ginexpos.billing.activity.order.ProductReportActivity;
import com.ginexpos.billing.activity.order.ReportActivity;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.service.AppPreferences;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.dialogs.DismissDialogListener;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Click handler shared by the buttons of {@link HomeReportActivity}; {@code action} selects which button was clicked.
 */
public final class HomeReportClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: codes 0 to 17 have their own case, and any other value,
     * negative ones included, falls to the default branch that opens ProductReportActivity.
     */
    public final int action;
    /**
     * The screen every branch works on; it is also the Context for dialogs, intents and toasts,
     * and the source of the appPreferences read by the gated branches.
     */
    public final HomeReportActivity activity;

    /**
     * Nothing is checked here, so a code with no matching case is accepted and later behaves as
     * the default branch.
     */
    public HomeReportClickListener(HomeReportActivity homeReportActivity, int i) {
        this.action = i;
        this.activity = homeReportActivity;
    }

    /**
     * Reads no state from the clicked view, so one listener type can serve every button, with the
     * stored code alone deciding the behaviour.
     */
    @Override
    public final void onClick(View view) {
        final HomeReportActivity homeReportActivity2 = this.activity;
        switch (this.action) {
            case 0:
                // Case 0 starts the new screen, then finishes this one so it leaves the back
                // stack, then applies the transition pair; most navigation branches below repeat
                // this order.
                homeReportActivity2.startActivity(new Intent(
                        homeReportActivity2,
                        DateMonthReportActivity.class
                ));
                homeReportActivity2.finish();
                // Called after startActivity and finish so the animation pair applies to the
                // switch just requested; every navigation branch in this switch passes the same
                // two resource values.
                homeReportActivity2.overridePendingTransition(2130771993, 2130771994);
                break;


            case 1:
                homeReportActivity2.startActivity(
                        new Intent(homeReportActivity2, EmployeeDateMonthReportActivity.class));
                homeReportActivity2.finish();
                homeReportActivity2.overridePendingTransition(2130771993, 2130771994);
                break;

            case 2:
                // Case 2 builds a contact dialog with close, call, chat and email rows, each wired
                // to its own listener.
                Dialog dialog = new Dialog(homeReportActivity2);
                // setLayout(-1, -2) makes the dialog window MATCH_PARENT wide and WRAP_CONTENT
                // high.
                AppUtils.setupWindow(dialog.getWindow(), 0, dialog, 2131492946).setLayout(-1, -2);
                dialog.setCancelable(true);
                AppCompatImageView ivClose = (AppCompatImageView) dialog.findViewById(2131296498);

                ivClose.setOnClickListener(new DismissDialogListener(dialog, 25));

                LinearLayout mobileButton = (LinearLayout) dialog.findViewById(2131296442);

                LinearLayout whatsappButton = (LinearLayout) dialog.findViewById(2131297341);

                LinearLayout emailButton = (LinearLayout) dialog.findViewById(2131296597);

                AppCompatTextView emailTv = (AppCompatTextView) dialog.findViewById(2131296596);

                AppCompatTextView tvMobileNo = (AppCompatTextView) dialog.findViewById(2131296854);

                // The phone row is relabelled with fixed text instead of showing a number.
                tvMobileNo.setText("Call Us");
                // Only the email text view is hidden; the email row itself stays visible and
                // clickable.
                emailTv.setVisibility(View.GONE);

                // Code 13 routes the email row back into this switch, where the address is read
                // from preferences at the moment of the click.
                emailButton.setOnClickListener(new HomeReportClickListener(homeReportActivity2, 13));

                whatsappButton.setOnClickListener(new HomeReportClickListener(homeReportActivity2, 14));

                // Mode 1 of LogoutDialClickListener handles the call row; case 6 uses mode 0 of
                // the same class for its yes button.
                mobileButton.setOnClickListener(new LogoutDialClickListener(dialog, homeReportActivity2, 1));

                // show() can throw, for example BadTokenException when the activity window is no
                // longer valid; every catch only prints the stack trace, so a failed show leaves
                // the screen unchanged instead of crashing.
                try {
                    dialog.show();
                } catch (WindowManager.BadTokenException e) {

                    e.printStackTrace();
                } catch (IllegalStateException e) {

                    e.printStackTrace();
                } catch (RuntimeException runtimeException) {


                    runtimeException.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            case 3:

                HomeReportActivity homeReportActivity3 = homeReportActivity2;
                AppPreferences appPreferences = homeReportActivity3.appPreferences;
                // appPreferences is a Kotlin lateinit property, so reading it before it is set
                // raises UninitializedPropertyAccessException; the throw null that follows is
                // never reached and only ends the path for the compiler.
                if (appPreferences == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                    throw null;
                }
                // areEqual is null-safe, so a missing USERTYPE does not equal "3" and goes on to
                // the inventory check.
                if (Intrinsics.areEqual(appPreferences.getStr("USERTYPE"), "3")) {

                    HomeReportActivity.showToast(new Toast(homeReportActivity2), "Access Restricted by Admin", homeReportActivity2);
                } else {



                    AppPreferences appPreferences2 = homeReportActivity3.appPreferences;
                    if (appPreferences2 == null) {

                        Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                        throw null;
                    }
                    // Only the exact string "1" opens inventory; null, empty or any other value
                    // gives the same restricted toast as user type "3".
                    if (Intrinsics.areEqual(appPreferences2.getStr("INVENTRY_STATUS"), "1")) {
                        homeReportActivity2.startActivity(new Intent(homeReportActivity2, InventoryActivity.class));
                        homeReportActivity2.finish();
                        homeReportActivity2.overridePendingTransition(2130771993, 2130771994);
                    } else {

                        HomeReportActivity.showToast(new Toast(homeReportActivity2), "Access Restricted by Admin", homeReportActivity2);
                    }
                }
                break;

            case 4:
                HomeReportActivity homeReportActivity4 = homeReportActivity2;
                AppPreferences appPreferences3 = homeReportActivity4.appPreferences;
                if (appPreferences3 == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                    throw null;
                }
                // Case 4 turns away user type "3"; every other type, null included, goes to
                // HomePOSActivity.
                if (Intrinsics.areEqual(appPreferences3.getStr("USERTYPE"), "3")) {

                    HomeReportActivity.showToast(new Toast(homeReportActivity4), "Access Restricted by Admin", homeReportActivity4);
                } else {
                    homeReportActivity2.startActivity(new Intent(homeReportActivity2, HomePOSActivity.class));
                    homeReportActivity2.finish();
                    homeReportActivity2.overridePendingTransition(2130771993, 2130771994);
                }
                break;


            case 5:
                HomeReportActivity homeReportActivity5 = homeReportActivity2;
                AppPreferences appPreferences4 = homeReportActivity5.appPreferences;
                if (appPreferences4 == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                    throw null;
                }
                // Case 5 does exactly what case 4 does: the same check and the same target screen.
                if (Intrinsics.areEqual(appPreferences4.getStr("USERTYPE"), "3")) {

                    HomeReportActivity.showToast(new Toast(homeReportActivity5), "Access Restricted by Admin", homeReportActivity5);
                } else {
                    homeReportActivity2.startActivity(new Intent(homeReportActivity2, HomePOSActivity.class));
                    homeReportActivity2.finish();
                    homeReportActivity2.overridePendingTransition(2130771993, 2130771994);
                }
                break;

            case 6:
                HomeReportActivity homeReportActivity6 = homeReportActivity2;
                AppPreferences appPreferences5 = homeReportActivity6.appPreferences;
                if (appPreferences5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                    throw null;
                }
                // For user type "3" case 6 shows a confirmation dialog; every other type opens
                // AccountActivity instead.
                if (Intrinsics.areEqual(appPreferences5.getStr("USERTYPE"), "3")) {



                    Dialog dialog1 = new Dialog(homeReportActivity2);
                    AppUtils.setupWindow(dialog1.getWindow(), 0, dialog1, 2131492948).setLayout(-1, -2);

                    // Not cancelable, so back or an outside touch cannot close it; only its yes
                    // and no buttons do.
                    dialog1.setCancelable(false);

                    View btnYes = (MaterialTextView) dialog1.findViewById(2131296741);
                    View btnNo = (MaterialTextView) dialog1.findViewById(2131296442);
                    btnYes.setOnClickListener(new LogoutDialClickListener(dialog1, homeReportActivity2, 0));

                    btnNo.setOnClickListener(new DismissDialogListener(dialog1, 24));

                    try {
                        dialog1.show();

                    } catch (WindowManager.BadTokenException e) {


                        e.printStackTrace();
                    } catch (IllegalStateException e) {

                        e.printStackTrace();
                    } catch (RuntimeException runtimeException) {


                        runtimeException.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Reached for any user type other than "3", null included.
                    homeReportActivity2.startActivity(new Intent(homeReportActivity2, AccountActivity.class));
                    homeReportActivity2.finish();
                    homeReportActivity2.overridePendingTransition(2130771993, 2130771994);
                }

                break;

            case 7:

                final HomeReportActivity homeReportActivity7 = homeReportActivity2;
                // Case 7 builds a search dialog with a bill-number mode and an optional
                // mobile-number mode, chosen by radio buttons, and an input field.
                Dialog dialog3 = new Dialog(homeReportActivity7);
                AppUtils.setupWindow(dialog3.getWindow(), 0, dialog3, 2131492952).setLayout(-1, -2);

                dialog3.setCancelable(true);

                AppCompatTextView tvTitle = (AppCompatTextView) dialog3.findViewById(2131296616);

                AppCompatTextView tvDate = (AppCompatTextView) dialog3.findViewById(2131297028);

                AppCompatTextView tvRangeDate = (AppCompatTextView) dialog3.findViewById(2131297029);

                RadioGroup rg = (RadioGroup) dialog3.findViewById(2131297032);

                RadioButton rbBill = (RadioButton) dialog3.findViewById(2131296412);

                View rbMobile = (RadioButton) dialog3.findViewById(2131296780);

                TextInputLayout tilFoom = (TextInputLayout) dialog3.findViewById(2131296415);

                TextInputEditText etFrom = (TextInputEditText) dialog3.findViewById(2131296414);

                View tvOk = (AppCompatTextView) dialog3.findViewById(2131297355);

                View tvCancel = (AppCompatTextView) dialog3.findViewById(2131296836);

                tvTitle.setVisibility(View.GONE);

                // A Ref.ObjectRef holder is passed to both the radio-group listener and the OK
                // listener, so a mode change made by one is seen by the other after onClick has
                // returned; "0" goes with the bill radio being checked.
                final Ref.ObjectRef<String> reportFilter = new Ref.ObjectRef<>();
                reportFilter.element = "0";
                rbBill.setChecked(true);
                rbBill.setVisibility(View.VISIBLE);
                tilFoom.setHint("Bill Number *");
                AppPreferences appPreferences6 = homeReportActivity7.appPreferences;
                if (appPreferences6 == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                    throw null;
                }
                appPreferences6.getStr("BILL_PREFIX_TEXT");

                AppPreferences appPreferences7 = homeReportActivity7.appPreferences;
                if (appPreferences7 == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                    throw null;
                }
                // A non-empty prefix pre-fills the field with the prefix and a hyphen, e.g. a
                // prefix INV gives "INV-", so the user types only the number after it.
                if (!String.valueOf(appPreferences7.getStr("BILL_PREFIX_TEXT")).equals("")) {
                    AppPreferences appPreferences8 = homeReportActivity7.appPreferences;
                    if (appPreferences8 == null) {

                        Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                        throw null;
                    }
                    etFrom.setText(appPreferences8.getStr("BILL_PREFIX_TEXT") + "-");
                } else {

                    etFrom.setText("");
                }

                AppPreferences appPreferences9 = homeReportActivity7.appPreferences;
                if (appPreferences9 == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                    throw null;
                }
                // The mobile option is shown only when MOBILENO_SEARCH_STATUS is "1"; otherwise
                // the filter is reset to "0" and bill mode is forced so the hidden option cannot
                // stay selected.
                if (Intrinsics.areEqual(appPreferences9.getStr("MOBILENO_SEARCH_STATUS"), "1")) {

                    rbMobile.setVisibility(View.VISIBLE);

                } else {

                    reportFilter.element = "0";
                    rbBill.setChecked(true);
                    rbMobile.setVisibility(View.GONE);
                }

                // Gets the same reportFilter holder, the date views, the input layout and the
                // field, so a radio change can update the shared filter and the input together.
                rg.setOnCheckedChangeListener(new ReportModeListener(tvRangeDate, tilFoom, reportFilter, etFrom, homeReportActivity7, 0));

                tvCancel.setOnClickListener(new DismissDialogListener(dialog3, 26));

                // Receives the field, the shared filter holder and the dialog, so at click time it
                // reads whatever mode and text the user has left.
                tvOk.setOnClickListener(new ConfirmClickListener(etFrom, reportFilter, homeReportActivity7, tvTitle, dialog3, 0));

                try {
                    dialog3.show();
                } catch (WindowManager.BadTokenException e) {


                    e.printStackTrace();
                } catch (IllegalStateException e) {

                    e.printStackTrace();
                } catch (RuntimeException runtimeException) {


                    runtimeException.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 8:
                HomeReportActivity homeReportActivity8 = homeReportActivity2;
                AppPreferences appPreferences10 = homeReportActivity8.appPreferences;
                if (appPreferences10 == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                    throw null;
                }
                if (Intrinsics.areEqual(appPreferences10.getStr("USERTYPE"), "3")) {

                    HomeReportActivity.showToast(new Toast(homeReportActivity8), "Access Restricted by Admin", homeReportActivity8);
                } else {


                    // Case 8, for any user type other than "3", builds a product-entry dialog
                    // whose optional fields are shown or hidden by preference flags.
                    Dialog dialog4 = new Dialog(homeReportActivity8);
                    AppUtils.setupWindow(dialog4.getWindow(), 0, dialog4, 2131492944).setLayout(-1, -2);

                    dialog4.setCancelable(true);

                    View btnCancel = (TextView) dialog4.findViewById(2131296836);

                    View btnSave = (TextView) dialog4.findViewById(2131297355);

                    dialog4.findViewById(2131297029);

                    final TextInputEditText etSkuNo = (TextInputEditText) dialog4.findViewById(2131296820);

                    final TextInputEditText etproductName = (TextInputEditText) dialog4.findViewById(2131297025);

                    final TextInputEditText etDottedPrice = (TextInputEditText) dialog4.findViewById(2131296959);

                    final TextInputEditText etBarcode = (TextInputEditText) dialog4.findViewById(2131297305);

                    final TextInputEditText etproductGst = (TextInputEditText) dialog4.findViewById(2131296960);

                    final TextInputEditText etMrp = (TextInputEditText) dialog4.findViewById(2131296793);

                    final TextInputEditText etWholeSale = (TextInputEditText) dialog4.findViewById(2131297000);

                    View tilGst = (TextInputLayout) dialog4.findViewById(2131296961);

                    View tilMrp = (TextInputLayout) dialog4.findViewById(2131296794);

                    View tilWholeSale = (TextInputLayout) dialog4.findViewById(2131297001);

                    View unitLinear = (AppCompatTextView) dialog4.findViewById(2131297289);

                    View unitLy = (LinearLayout) dialog4.findViewById(2131297288);

                    Spinner unitSpinnerVisible = (Spinner) dialog4.findViewById(2131297287);

                    AppPreferences appPreferences11 = homeReportActivity8.appPreferences;
                    if (appPreferences11 == null) {

                        Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                        throw null;
                    }
                    // The three unit controls are shown only when unitStatus is "1" and are hidden
                    // together otherwise.
                    if (Intrinsics.areEqual(appPreferences11.getStr("unitStatus"), "1")) {

                        unitLinear.setVisibility(View.VISIBLE);

                        unitLy.setVisibility(View.VISIBLE);

                        unitSpinnerVisible.setVisibility(View.VISIBLE);
                    } else {

                        unitLinear.setVisibility(View.GONE);

                        unitLy.setVisibility(View.GONE);

                        unitSpinnerVisible.setVisibility(View.GONE);
                    }


                    // Mutable holders shared by the delayed spinner task and the save listener, so
                    // a value chosen after onClick returns reaches the save step; both start as
                    // empty strings.
                    Ref.ObjectRef<String> unitName = new Ref.ObjectRef<>();
                    unitName.element = "";
                    final Ref.ObjectRef<String> flavourSpinner = new Ref.ObjectRef<>();
                    flavourSpinner.element = "";


                    // Handler() with no argument binds to the calling thread's Looper, the main
                    // thread during a click, so the spinner task runs on it about 500 ms later,
                    // after dialog4.show() below has run.
                    new Handler().postDelayed(new DelayedSelectTask(homeReportActivity8, unitSpinnerVisible, unitName, flavourSpinner, 1), 500L);
                    AppPreferences appPreferences12 = homeReportActivity8.appPreferences;
                    if (appPreferences12 == null) {

                        Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                        throw null;
                    }
                    // The tax field is shown only when PRODUCT_TAX_STATUS is "1".
                    if (Intrinsics.areEqual(appPreferences12.getStr("PRODUCT_TAX_STATUS"), "1")) {

                        tilGst.setVisibility(View.VISIBLE);

                    } else {

                        tilGst.setVisibility(View.GONE);
                    }

                    AppPreferences appPreferences13 = homeReportActivity8.appPreferences;
                    if (appPreferences13 == null) {

                        Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                        throw null;
                    }
                    // The MRP field is shown only when MRP_PRICE_STATUS is "1".
                    if (Intrinsics.areEqual(appPreferences13.getStr("MRP_PRICE_STATUS"), "1")) {

                        tilMrp.setVisibility(View.VISIBLE);

                    } else {

                        tilMrp.setVisibility(View.GONE);
                    }

                    AppPreferences appPreferences14 = homeReportActivity8.appPreferences;
                    if (appPreferences14 == null) {

                        Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                        throw null;
                    }
                    // The wholesale field is shown only when WHOLESALE_PRICE_STATUS is "1".
                    if (Intrinsics.areEqual(appPreferences14.getStr("WHOLESALE_PRICE_STATUS"), "1")) {

                        tilWholeSale.setVisibility(View.VISIBLE);
                    } else {

                        tilWholeSale.setVisibility(View.GONE);

                    }

                    btnCancel.setOnClickListener(new DismissDialogListener(dialog4, 23));

                    // The save listener gets every input field plus the shared unit and flavour
                    // holders, so it reads their values only when Save is pressed.
                    btnSave.setOnClickListener(new SaveClickListener(dialog4, etSkuNo, etDottedPrice, etproductName, etBarcode, etproductGst, etMrp, etWholeSale, homeReportActivity8, unitName, flavourSpinner, 1));

                    try {
                        dialog4.show();

                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {

                        e.printStackTrace();
                    } catch (RuntimeException runtimeException) {


                        runtimeException.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            // Case 9 opens a cart screen but does not call finish, so this screen stays on the
            // back stack below it.
            case 9:
                HomeReportActivity homeReportActivity10 = homeReportActivity2;
                AppPreferences appPreferences15 = homeReportActivity10.appPreferences;
                if (appPreferences15 == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                    throw null;
                }
                if (Intrinsics.areEqual(appPreferences15.getStr("USERTYPE"), "3")) {

                    HomeReportActivity.showToast(new Toast(homeReportActivity10), "Access Restricted by Admin", homeReportActivity10);
                } else {
                    AppPreferences appPreferences16 = homeReportActivity10.appPreferences;
                    if (appPreferences16 == null) {

                        Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                        throw null;
                    }
                    String orderId = appPreferences16.getStr("ORDER_ID");

                    // A null or empty ORDER_ID opens CartActivity with the extra "activity" set to
                    // "CategoryActivity"; any other stored value opens EditOrderActivity.
                    if (orderId == null || orderId.length() == 0) {
                        homeReportActivity2.startActivity((new Intent(homeReportActivity2, CartActivity.class)).putExtra("activity", "CategoryActivity"));
                        homeReportActivity2.overridePendingTransition(2130771993, 2130771994);
                    } else {

                        homeReportActivity2.startActivity(new Intent(homeReportActivity2, EditOrderActivity.class));
                        homeReportActivity2.overridePendingTransition(2130771993, 2130771994);
                    }
                }
                break;

            case 10:

                // Case 10 hands control to the activity's own back handling.
                homeReportActivity2.onBackPressed();
                break;

            case 11:
                // Case 11 hides the keyboard, then resets the search, then reloads, so the reload
                // starts only after the search state has been reset.
                ApiUtils.INSTANCE.hideKeyboard(homeReportActivity2);
                homeReportActivity2.resetSearch();
                homeReportActivity2.loadReports();
                break;


            case 12:
                // Case 12 queues HomeReportRunnable with code 1, which starts the activity's
                // usbEventRouter; runOnUiThread runs it at once when called on the UI thread, as
                // during a click.
                homeReportActivity2.runOnUiThread(new HomeReportRunnable(homeReportActivity2, 1));

                break;

            case 13:
                HomeReportActivity homeReportActivity11 = homeReportActivity2;
                AppPreferences appPreferences17 = homeReportActivity11.appPreferences;
                if (appPreferences17 == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                    throw null;
                }
                // EXTRA_EMAIL expects a String array, so the single stored address is wrapped in a
                // one-element array.
                String[] strArr = {appPreferences17.getStr("contactMail")};
                // SENDTO with a bare "mailto:" URI limits the chooser to apps that handle mail
                // addresses.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", strArr);
                intent.putExtra("android.intent.extra.SUBJECT", "Subject of the email");
                intent.putExtra("android.intent.extra.TEXT", "Body of the email");

                // When no installed app resolves the intent, a toast is shown instead of letting
                // startActivity throw.
                if (intent.resolveActivity(homeReportActivity2.getPackageManager()) != null) {
                    homeReportActivity2.startActivity(intent);
                } else {

                    HomeReportActivity.showToast(new Toast(homeReportActivity11), "No Email App Found", homeReportActivity11);
                }
                break;


            case 14:
                HomeReportActivity homeReportActivity12 = homeReportActivity2;
                AppPreferences appPreferences18 = homeReportActivity12.appPreferences;
                if (appPreferences18 == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                    throw null;
                }
                // checkNotNull throws when the stored number is null; the generic catch below only
                // prints that, so the click does nothing visible.
                String str2 = appPreferences18.getStr("WHATSAPP");
                try {
                    Intrinsics.checkNotNull(str2);
                    // Any "+91" in the stored number is removed and the prefix is added back once,
                    // e.g. "+919000000000" and "9000000000" both become
                    // ...send?phone=+919000000000.
                    String urlString = "https://api.whatsapp.com/send?phone=+91".concat(str2.replace("+91", ""));
                    PackageManager packageManager = homeReportActivity2.getPackageManager();
                    Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
                    // Used only as an installation check: when the package is absent this throws
                    // NameNotFoundException and the first catch shows the not-installed toast.
                    packageManager.getPackageInfo("com.whatsapp", 1);
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setPackage("com.whatsapp");
                    intent2.setData(Uri.parse(urlString));
                    // If the package is installed but nothing resolves the intent, no screen opens
                    // and no message is shown.
                    if (intent2.resolveActivity(homeReportActivity2.getPackageManager()) != null) {
                        homeReportActivity2.startActivity(intent2);
                        break;
                    }

                } catch (PackageManager.NameNotFoundException e2) {

                    HomeReportActivity.showToast(new Toast(homeReportActivity12), "Whatsapp app not installed in your phone", homeReportActivity12);
                    e2.printStackTrace();
                    break;

                } catch (Exception e3) {
                    e3.printStackTrace();
                    break;
                }
                break;

            case 15:
                HomeReportActivity homeReportActivity13 = homeReportActivity2;


                AppPreferences appPreferences19 = homeReportActivity13.appPreferences;
                if (appPreferences19 == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                    throw null;
                }
                // Case 15 lets through only USERTYPE "1" with stockStatus "1" and a network; type
                // "3", any other type, or a disabled stock flag gets the restricted toast.
                if (Intrinsics.areEqual(appPreferences19.getStr("USERTYPE"), "3")) {
                    HomeReportActivity.showToast(new Toast(homeReportActivity2), "Access Restricted by Admin", homeReportActivity2);
                } else {
                    AppPreferences appPreferences21 = homeReportActivity13.appPreferences;
                    if (appPreferences21 == null) {

                        Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                        throw null;
                    }
                    if (Intrinsics.areEqual(appPreferences21.getStr("USERTYPE"), "1")) {


                        AppPreferences appPreferences20 = homeReportActivity13.appPreferences;
                        if (appPreferences20 == null) {

                            Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                            throw null;
                        }
                        if (Intrinsics.areEqual(appPreferences20.getStr("stockStatus"), "1")) {
                            // hasNetwork returns a Boolean that is compared with TRUE via
                            // areEqual, so a null result counts as no network and shows the
                            // connection toast.
                            if (Intrinsics.areEqual(ApiUtils.INSTANCE.hasNetwork(homeReportActivity2), Boolean.TRUE)) {
                                homeReportActivity2.startActivity(new Intent(homeReportActivity13, StockProductList.class));
                                homeReportActivity2.finish();
                                homeReportActivity2.overridePendingTransition(2130771993, 2130771994);
                                break;
                            }

                            HomeReportActivity.showToast(new Toast(homeReportActivity2), "Please check your internet connection", homeReportActivity2);
                            break;
                        }

                        HomeReportActivity.showToast(new Toast(homeReportActivity2), "Access Restricted by Admin", homeReportActivity2);
                        break;
                    } else {
                        HomeReportActivity.showToast(new Toast(homeReportActivity2), "Access Restricted by Admin", homeReportActivity2);
                    }
                }
                break;

            case 16:
                // Case 16 starts a new instance of this same activity and finishes the current
                // one, rebuilding the screen from scratch.
                homeReportActivity2.startActivity(new Intent(homeReportActivity2, HomeReportActivity.class));
                homeReportActivity2.finish();
                homeReportActivity2.overridePendingTransition(2130771993, 2130771994);
                break;

            case 17:
                // Case 17 opens ReportActivity and finishes this screen.
                homeReportActivity2.startActivity(new Intent(homeReportActivity2, ReportActivity.class));
                homeReportActivity2.finish();
                homeReportActivity2.overridePendingTransition(2130771993, 2130771994);
                break;

            default:
                // Reached by every code outside 0 to 17.
                homeReportActivity2.startActivity(new Intent(homeReportActivity2, ProductReportActivity.class));
                homeReportActivity2.finish();
                homeReportActivity2.overridePendingTransition(2130771993, 2130771994);
                break;
        }
    }
}
