// Stand-in for the push SDK's permission prompt activity (the push SDK isn't served).
package com.onesignal.core.activities;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class PermissionsActivity extends Activity {
    /** The user's answer for each permission asked. */
    public static final Map<String, Boolean> answers = new HashMap<>();

    /** Records each permission's answer and closes the prompt. */
    public static void recordAnswers(PermissionsActivity activity, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            answers.put(permissions[i], i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        activity.finish();
    }
}
