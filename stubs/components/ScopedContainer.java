// Stand-in for the SDKs' component container (the SDKs aren't served).
package components;

public interface ScopedContainer {
    Object get(Class<?> type);
}
