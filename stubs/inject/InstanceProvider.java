// Stand-in for the SDKs' instance provider type (the SDKs aren't served).
package inject;

public interface InstanceProvider {
    Object get();
}
