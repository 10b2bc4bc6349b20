// Stand-in for the analytics SDK's event logger (analytics isn't served): logs each event and keeps it.
package analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class AnalyticsLogger implements AnalyticsProvider {
    /** Each logged event as "origin/name key=value ..." (keys sorted). */
    public final List<String> events = new ArrayList<>();

    public void logEvent(String origin, String name, Bundle params) {
        StringBuilder line = new StringBuilder(origin).append('/').append(name);
        for (String key : new TreeSet<>(params.keySet())) {
            line.append(' ').append(key).append('=').append(params.get(key));
        }
        events.add(line.toString());
        Log.i("Analytics", line.toString());
    }
}
