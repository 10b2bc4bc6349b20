// Stand-in for the SDKs' component factory type (the SDKs aren't served).
package registrar;

import components.ScopedContainer;

public interface InstanceFactory {
    Object create(ScopedContainer container);
}
