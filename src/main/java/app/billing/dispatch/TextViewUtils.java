/*
 * Sets a TextView's colour from a colour resource id, resolved for the given context through
 * ThemeColors.
 */
package app.billing.dispatch;

import android.content.Context;
import android.widget.TextView;

import theme.ThemeColors;

/** Text colour by resource id. */
public final class TextViewUtils {
    private TextViewUtils() {
    }

    public static void setTextColor(Context context, int colorId, TextView textView) {
        textView.setTextColor(ThemeColors.getColor(context, colorId));
    }
}
