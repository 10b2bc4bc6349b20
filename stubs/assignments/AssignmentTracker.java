// Stand-in for the remote-config SDK's personalization assignment logger (the SDK isn't served).
package assignments;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.inject.Provider;

/** The analytics connector and the arm last logged for each config key. */
public class AssignmentTracker {
    public final Provider<?> connectorProvider;
    public final Map<String, String> armMap = new HashMap<>();

    public AssignmentTracker(Provider<?> connectorProvider) {
        this.connectorProvider = connectorProvider;
    }
}
