// Stand-in for the performance SDK's component registrar (performance monitoring isn't served).
package com.google.firebase.perf;

import android.content.Context;

import com.google.firebase.perf.session.SessionManager;

import com.google.firebase.components.ComponentContainer;

public class FirebasePerfRegistrar {
    /** Builds the performance session manager on the container's app context. */
    public static Object createSessionManager(ComponentContainer container) {
        SessionManager manager = new SessionManager();
        manager.appContext = (Context) container.get(Context.class);
        return manager;
    }
}
