// Stand-in for the event transport's payload transformer type (the transport isn't served).
package transport;

public interface PayloadTransformer {
    Object apply(Object value);
}
