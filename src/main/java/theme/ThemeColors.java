package theme;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Resolves a colour resource for the given context. */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
