// Stand-in for the remote-config SDK's personalization assignment logger (the SDK isn't served).
package assignments;

import java.util.HashMap;
import java.util.Map;

import provider.ServiceProvider;

/** The analytics connector and the arm last logged for each config key. */
public class AssignmentTracker {
    public final ServiceProvider connectorProvider;
    public final Map<String, String> armMap = new HashMap<>();

    public AssignmentTracker(ServiceProvider connectorProvider) {
        this.connectorProvider = connectorProvider;
    }
}
