// Stand-in for the remote-config SDK's personalization listener (the SDK isn't served).
package personalization;

import assignments.AssignmentTracker;

public class ExperimentHandler {
    public final AssignmentTracker tracker;

    public ExperimentHandler(AssignmentTracker tracker) {
        this.tracker = tracker;
    }
}
