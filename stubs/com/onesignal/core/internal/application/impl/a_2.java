// Stand-in for the push SDK's application service (the push SDK isn't served).
package com.onesignal.core.internal.application.impl;

import java.util.ArrayList;
import java.util.List;

/** Keeps one-shot handlers waiting for the app to be ready. */
public class a_2 {
    public final List<a_2> handlers = new ArrayList<>();

    /** The app is ready for this handler: drops it from the service and runs its work. */
    public static void a(a_2 service, Runnable work, a_2 handler) {
        service.handlers.remove(handler);
        work.run();
    }
}
