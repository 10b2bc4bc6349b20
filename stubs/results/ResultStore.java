// Stand-in for an SDK's result receiver (ResultCallbackTask's default kind; the SDK isn't served).
package results;

import java.util.HashMap;
import java.util.Map;

/** Keeps the last result delivered for each code. */
public class ResultStore {
    public final Map<Integer, Object> results = new HashMap<>();

    public void deliver(int code, Object payload) {
        results.put(code, payload);
    }
}
