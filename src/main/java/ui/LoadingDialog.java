package ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A progress dialog shown while a request is on its way. */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
