// Stand-in for an SDK's result owner (ResultCallbackTask's default kind; the SDK isn't served).
package i5;

/** Holds the receiver (c) that its results are delivered to. */
public class c_2 {
    public final Object c;

    public c_2(Object c) {
        this.c = c;
    }
}
