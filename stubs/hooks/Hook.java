// Stand-in for the SDKs' lifecycle hook type (the SDKs aren't served).
package hooks;

public interface Hook {
}
