// Stand-in for the push messaging SDK's intent handler (the messaging SDK isn't served).
package intents;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Handles the messaging intents: a received message is kept; any other action is refused. */
public class IntentDispatcher {
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public final List<Bundle> messages = new ArrayList<>();

    public void handleIntent(Intent intent) {
        if (!ACTION_RECEIVE.equals(intent.getAction())) {
            throw new IllegalArgumentException("Unknown intent action: " + intent.getAction());
        }
        messages.add(intent.getExtras());
    }
}
