package app.util;

import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.ginexpos.billing.service.AppPreferences;

import retrofit2.Call;
import retrofit2.Response;

/** Small checks and set-ups that the listeners and screens share. */
public final class AppUtils {
    private AppUtils() {
    }

    /** A reply that arrived for a call and carries a 2xx status. */
    public static boolean isSuccessful(Call<?> call, Response<?> response) {
        return call != null && response != null && response.isSuccessful();
    }

    /** Gives the dialog its layout and returns its window for sizing. */
    public static Window setupWindow(Window window, int flags, Dialog dialog, int layoutId) {
        dialog.setContentView(layoutId);
        return window;
    }

    public static boolean isPreferenceEqual(AppPreferences preferences, String key, String value) {
        return value.equals(preferences.getStr(key));
    }

    /** Length of the field's text without surrounding blanks. */
    public static int textLength(TextView view) {
        return String.valueOf(view.getText()).trim().length();
    }

    /** Whether the text reads as a number; empty text or a lone "." does not. */
    public static boolean isNumber(CharSequence text) {
        try {
            Float.parseFloat(String.valueOf(text));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
