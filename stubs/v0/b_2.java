// Stand-in for an SDK's result receiver (ResultCallbackTask's default kind; the SDK isn't served).
package v0;

import java.util.HashMap;
import java.util.Map;

/** Keeps the last result delivered for each code. */
public class b_2 {
    public final Map<Integer, Object> results = new HashMap<>();

    public void p(int code, Object payload) {
        results.put(code, payload);
    }
}
