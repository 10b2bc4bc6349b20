// Stand-in for an SDK's result owner (ResultCallbackTask's default kind; the SDK isn't served).
package results;

/** Holds the receiver that its results are delivered to. */
public class ResultOwner {
    public final Object receiver;

    public ResultOwner(Object receiver) {
        this.receiver = receiver;
    }
}
