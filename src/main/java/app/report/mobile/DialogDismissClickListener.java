/*
 * Closes a dialog on click, using a numeric action code fixed at construction. Codes 0 through 13
 * all behave the same: the dialog is dismissed only when it is non-null and currently showing, so
 * a click on a null or already closed dialog does nothing. Any other code passes the dialog and
 * the clicked view to ApiUtils.handleDialogClick, which decides what happens instead.
 */
package app.report.mobile;

import android.app.Dialog;
import android.view.View;

import com.ginexpos.billing.json.ApiUtils;

public final class DialogDismissClickListener implements View.OnClickListener {

    /**
     * Code chosen by the creator; only values outside 0 to 13 change what a click does.
     */
    public final int action;
    public final Dialog dialog;

    /**
     * The parameter order is dialog first and then action, which is the reverse of the order the
     * fields are assigned in.
     */
    public DialogDismissClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // The null check allows the listener to be built without a dialog for these codes;
                // such a click is then simply ignored.
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case 1: {
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case 2: {
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case 3: {
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case 4: {
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case 5: {
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case 6: {
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case 7: {
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case 8: {
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case 9: {
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case 10: {
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case 11: {
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case 12: {
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case 13: {
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            // Negative codes and codes of 14 or more land here. The dialog is passed on without a
            // null check, so handleDialogClick may receive null.
            default: {
                ApiUtils.handleDialogClick(this.dialog, view);
            }
        }
    }
}
