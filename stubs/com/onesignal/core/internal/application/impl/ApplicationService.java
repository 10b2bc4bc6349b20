// Stand-in for the push SDK's application service (the push SDK isn't served).
package com.onesignal.core.internal.application.impl;

import java.util.ArrayList;
import java.util.List;

/** Keeps one-shot handlers waiting for the app to be ready. */
public class ApplicationService {
    public final List<ApplicationService> handlers = new ArrayList<>();

    /** The app is ready for this handler: drops it from the service and runs its work. */
    public static void handlerReady(ApplicationService service, Runnable work, ApplicationService handler) {
        service.handlers.remove(handler);
        work.run();
    }
}
