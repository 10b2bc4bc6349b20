// Stand-in for the emoji font library's default config lookup (emoji font loading isn't served).
package com.bumptech.glide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import androidx.emoji2.text.f_2;
import androidx.emoji2.text.p_2;

public final class d_2 {
    /** A config loading from the device's system emoji font provider, or null when there is none. */
    public static f_2 g(Context context) {
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            ProviderInfo provider = info.providerInfo;
            if (provider != null && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new f_2(new p_2(context, provider.authority));
            }
        }
        return null;
    }
}
