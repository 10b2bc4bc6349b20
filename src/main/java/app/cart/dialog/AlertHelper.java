package app.cart.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ginexpos.billing.R;

import app.report.mobile.DialogDismissClickListener;
import app.util.AppUtils;

/** A small alert (R.layout.dialog_layout) with the message and an OK button that closes it. */
public final class AlertHelper {
    private AlertHelper() {
    }

    public static Dialog show(Context context, String message, Activity activity) {
        Dialog dialog = new Dialog(context);
        AppUtils.setupWindow(dialog.getWindow(), 0, dialog, R.layout.dialog_layout).setLayout(-1, -2);
        ((TextView) dialog.findViewById(R.id.alert_title)).setText(message);
        TextView ok = dialog.findViewById(R.id.else_title);
        ok.setText("OK");
        ok.setOnClickListener(new DialogDismissClickListener(dialog, 0));
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /** The alert as a question: Yes (the caller sets what it does) and No. */
    public static Dialog confirm(Activity activity, String question) {
        Dialog dialog = show(activity, question, activity);
        ((TextView) dialog.findViewById(R.id.else_title)).setText("Yes");
        TextView no = dialog.findViewById(R.id.cancel);
        no.setText("No");
        no.setVisibility(View.VISIBLE);
        return dialog;
    }
}
