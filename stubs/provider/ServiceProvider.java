// Stand-in for the SDKs' deferred component provider (the SDKs aren't served).
package provider;

/** Hands out a service, or null when the service is missing. */
public interface ServiceProvider {
    Object get();
}
