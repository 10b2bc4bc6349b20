/*
 * Reacts to a radio-group selection on several report screens by switching one search field
 * between bill-number and mobile-number entry. The mode given at construction says which activity
 * class hosts the listener, so the host can be cast to reach its appPreferences. Modes 0 to 4 name
 * specific activities, and any other value is treated as ReportActivity. For either choice the
 * listener updates the prompt label and input hint, writes a filter code into the shared Ref
 * holder, and resets the input text. Code holding the same Ref sees the chosen code without a
 * return value.
 */
package app.billing.dispatch;

import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ginexpos.billing.activity.home.HomeReportActivity;
import com.ginexpos.billing.activity.order.DateMonthReportActivity;
import com.ginexpos.billing.activity.order.EmployeeDateMonthReportActivity;
import com.ginexpos.billing.activity.order.MobileNoReportActivity;
import com.ginexpos.billing.activity.order.ProductReportActivity;
import com.ginexpos.billing.activity.order.ReportActivity;
import com.ginexpos.billing.service.AppPreferences;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ReportModeListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Chooses the cast target in onCheckedChanged. A host that is not of the matching class throws
     * ClassCastException on the first selection change, not at construction.
     */
    public final int mode;
    public final AppCompatTextView label;
    public final TextInputLayout inputLayout;
    /**
     * Mutable holder shared with the creator: assigning element here updates the same object the
     * creator keeps. It receives "0" for bill-number search and "1" for mobile-number search.
     */
    public final Ref.ObjectRef<String> filter;
    /**
     * Overwritten on every handled selection, so anything the user typed is discarded when the
     * choice changes.
     */
    public final TextInputEditText inputText;
    public final BaseActivity host;

    public ReportModeListener(AppCompatTextView view, TextInputLayout layout, Ref.ObjectRef<String> typeRef, TextInputEditText text, BaseActivity hostActivity, int mode) {
        this.mode = mode;
        this.label = view;
        this.inputLayout = layout;
        this.filter = typeRef;
        this.inputText = text;
        this.host = hostActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int mode = this.mode;
        BaseActivity host = this.host;
        TextView inputText = this.inputText;
        Ref.ObjectRef<String> filter = this.filter;
        TextInputLayout inputLayout = this.inputLayout;
        TextView label = this.label;
        AppPreferences appPreferences;

        // 2131296412: bill number option, 2131296780: mobile number option
        switch (mode) {
            case 0:
                // Mode 0 tests appPreferences with explicit null checks that throw Kotlin's
                // uninitialized-property exception. Modes 1 onward use checkNotNull, which throws
                // NullPointerException instead. Either way, a missing preferences object aborts
                // after the label, hint and filter have already changed but before the text is
                // set.
                HomeReportActivity homeActivity = (HomeReportActivity) host;
                // checkNotNullParameter throws NullPointerException if the listener is invoked
                // with a null group, even though group is not otherwise used.
                Intrinsics.checkNotNullParameter(group, "<unused var>");

                switch (checkedId) {
                    case 2131296412:
                        label.setText("Enter the Bill Number");
                        inputLayout.setHint("Bill Number *");
                        // The filter code is written before the preferences are read, so it
                        // already reads "0" even if the preference lookup below throws.
                        filter.element = "0";
                        appPreferences = homeActivity.appPreferences;
                        if (appPreferences != null) {
                            appPreferences.getStr("BILL_PREFIX_TEXT");
                            appPreferences = homeActivity.appPreferences;
                            if (appPreferences != null) {
                                // With a stored bill prefix such as INV, the field is pre-filled
                                // as INV- so the user types only the number after the dash; an
                                // empty stored prefix clears the field instead.
                                if (!String.valueOf(appPreferences.getStr("BILL_PREFIX_TEXT")).equals("")) {
                                    appPreferences = homeActivity.appPreferences;
                                    if (appPreferences != null) {
                                        String prefix = appPreferences.getStr("BILL_PREFIX_TEXT");
                                        inputText.setText(prefix + "-");
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                                    }
                                } else {
                                    inputText.setText("");
                                }
                            } else Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                        } else Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                        break;
                    case 2131296780:
                        label.setText("Enter the Mobile Number");
                        inputLayout.setHint("Mobile Number *");
                        // Mobile search never uses the bill prefix, so the field is always emptied
                        // and the filter becomes "1".
                        filter.element = "1";
                        inputText.setText("");
                        break;
                }

                break;
            case 1:
                // Mode 1 runs the mode 0 logic on a DateMonthReportActivity host, with
                // checkNotNull guarding each preference read.
                DateMonthReportActivity dateMonthActivity = (DateMonthReportActivity) host;
                Intrinsics.checkNotNullParameter(group, "<unused var>");

                switch (checkedId) {
                    case 2131296412:
                        label.setText("Enter the Bill Number");
                        inputLayout.setHint("Bill Number *");
                        filter.element = "0";
                        appPreferences = dateMonthActivity.appPreferences;
                        Intrinsics.checkNotNull(appPreferences);
                        appPreferences.getStr("BILL_PREFIX_TEXT");
                        appPreferences = dateMonthActivity.appPreferences;
                        Intrinsics.checkNotNull(appPreferences);
                        // Three separate reads of the same key occur in this case: the first
                        // result is discarded, the second decides between prefix and blank, and
                        // the third supplies the text.
                        if (!String.valueOf(appPreferences.getStr("BILL_PREFIX_TEXT")).equals("")) {
                            appPreferences = dateMonthActivity.appPreferences;
                            Intrinsics.checkNotNull(appPreferences);
                            String prefix = appPreferences.getStr("BILL_PREFIX_TEXT");
                            inputText.setText(prefix + "-");
                        } else {
                            inputText.setText("");
                        }
                        break;
                    case 2131296780:
                        label.setText("Enter the Mobile Number");
                        inputLayout.setHint("Mobile Number *");
                        filter.element = "1";
                        inputText.setText("");
                        break;
                }

                break;
            case 2:
                // Mode 2 uses an EmployeeDateMonthReportActivity host with identical logic. A
                // change to the prompts, hints or filter codes must be repeated in all six
                // branches to keep the screens consistent.
                EmployeeDateMonthReportActivity employeeActivity = (EmployeeDateMonthReportActivity) host;
                Intrinsics.checkNotNullParameter(group, "<unused var>");

                switch (checkedId) {
                    case 2131296412:
                        label.setText("Enter the Bill Number");
                        inputLayout.setHint("Bill Number *");
                        filter.element = "0";
                        appPreferences = employeeActivity.appPreferences;
                        Intrinsics.checkNotNull(appPreferences);
                        appPreferences.getStr("BILL_PREFIX_TEXT");
                        appPreferences = employeeActivity.appPreferences;
                        Intrinsics.checkNotNull(appPreferences);
                        if (!String.valueOf(appPreferences.getStr("BILL_PREFIX_TEXT")).equals("")) {
                            appPreferences = employeeActivity.appPreferences;
                            Intrinsics.checkNotNull(appPreferences);
                            String prefix = appPreferences.getStr("BILL_PREFIX_TEXT");
                            // The dash is appended by this code, not stored in the preference, so
                            // a stored prefix of A yields A- in the field.
                            inputText.setText(prefix + "-");
                        } else {
                            inputText.setText("");
                        }
                        break;
                    case 2131296780:
                        label.setText("Enter the Mobile Number");
                        inputLayout.setHint("Mobile Number *");
                        filter.element = "1";
                        inputText.setText("");
                        break;
                }

                break;
            case 3:
                // Mode 3 uses a MobileNoReportActivity host and offers the same two search choices
                // as the other report screens.
                MobileNoReportActivity mobileNoActivity = (MobileNoReportActivity) host;
                Intrinsics.checkNotNullParameter(group, "<unused var>");

                switch (checkedId) {
                    case 2131296412:
                        label.setText("Enter the Bill Number");
                        inputLayout.setHint("Bill Number *");
                        filter.element = "0";
                        appPreferences = mobileNoActivity.appPreferences;
                        Intrinsics.checkNotNull(appPreferences);
                        appPreferences.getStr("BILL_PREFIX_TEXT");
                        appPreferences = mobileNoActivity.appPreferences;
                        Intrinsics.checkNotNull(appPreferences);
                        if (!String.valueOf(appPreferences.getStr("BILL_PREFIX_TEXT")).equals("")) {
                            appPreferences = mobileNoActivity.appPreferences;
                            Intrinsics.checkNotNull(appPreferences);
                            String prefix = appPreferences.getStr("BILL_PREFIX_TEXT");
                            inputText.setText(prefix + "-");
                        } else {
                            inputText.setText("");
                        }
                        break;
                    case 2131296780:
                        label.setText("Enter the Mobile Number");
                        inputLayout.setHint("Mobile Number *");
                        filter.element = "1";
                        inputText.setText("");
                        break;
                }

                break;
            case 4:
                // Mode 4 uses a ProductReportActivity host; only the cast differs from the
                // branches above.
                ProductReportActivity productActivity = (ProductReportActivity) host;
                Intrinsics.checkNotNullParameter(group, "<unused var>");

                switch (checkedId) {
                    case 2131296412:
                        label.setText("Enter the Bill Number");
                        inputLayout.setHint("Bill Number *");
                        filter.element = "0";
                        appPreferences = productActivity.appPreferences;
                        Intrinsics.checkNotNull(appPreferences);
                        appPreferences.getStr("BILL_PREFIX_TEXT");
                        appPreferences = productActivity.appPreferences;
                        Intrinsics.checkNotNull(appPreferences);
                        if (!String.valueOf(appPreferences.getStr("BILL_PREFIX_TEXT")).equals("")) {
                            appPreferences = productActivity.appPreferences;
                            Intrinsics.checkNotNull(appPreferences);
                            String prefix = appPreferences.getStr("BILL_PREFIX_TEXT");
                            // Setting the text leaves the cursor where the EditText places it by
                            // default; the caller must position it after the dash if required.
                            inputText.setText(prefix + "-");
                        } else {
                            inputText.setText("");
                        }
                        break;
                    case 2131296780:
                        label.setText("Enter the Mobile Number");
                        inputLayout.setHint("Mobile Number *");
                        filter.element = "1";
                        inputText.setText("");
                        break;
                }

                break;
            default:
                // Catches every mode outside 0 to 4, including negative values, and assumes the
                // host is a ReportActivity.
                ReportActivity reportActivity = (ReportActivity) host;
                Intrinsics.checkNotNullParameter(group, "<unused var>");

                switch (checkedId) {
                    case 2131296412:
                        label.setText("Enter the Bill Number");
                        inputLayout.setHint("Bill Number *");
                        filter.element = "0";
                        appPreferences = reportActivity.appPreferences;
                        Intrinsics.checkNotNull(appPreferences);
                        appPreferences.getStr("BILL_PREFIX_TEXT");
                        appPreferences = reportActivity.appPreferences;
                        Intrinsics.checkNotNull(appPreferences);
                        if (!String.valueOf(appPreferences.getStr("BILL_PREFIX_TEXT")).equals("")) {
                            appPreferences = reportActivity.appPreferences;
                            Intrinsics.checkNotNull(appPreferences);
                            String prefix = appPreferences.getStr("BILL_PREFIX_TEXT");
                            inputText.setText(prefix + "-");
                        } else {
                            inputText.setText("");
                        }
                        break;
                    case 2131296780:
                        label.setText("Enter the Mobile Number");
                        inputLayout.setHint("Mobile Number *");
                        // As in every branch, mobile-number search sets the filter code to "1" and
                        // clears the field regardless of the stored prefix.
                        filter.element = "1";
                        inputText.setText("");
                        break;
                }
        }
    }
}
