package app.dialogs;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import base.BaseActivity;

/**
 * The Save button of the report password dialog: the twin of the keyboard's Done key, with the
 * same cases, so it runs PasswordEditorActionListener's Done path.
 */
public final class SearchDialogClickListener implements View.OnClickListener {
    public final AppCompatEditText passwordField;
    public final BaseActivity target;
    public final Dialog dialog;
    public final int caseIndex;

    public SearchDialogClickListener(AppCompatEditText passwordField, BaseActivity target, Dialog dialog, int caseIndex) {
        this.passwordField = passwordField;
        this.target = target;
        this.dialog = dialog;
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onClick(View view) {
        new PasswordEditorActionListener(passwordField, target, dialog, caseIndex)
                .onEditorAction(passwordField, EditorInfo.IME_ACTION_DONE, null);
    }
}
