// Stand-in for the performance SDK's session manager (performance monitoring isn't served).
package com.google.firebase.perf.session;

import android.content.Context;

import java.util.UUID;

import sessions.SessionCallback;

/** Keeps the app context and the current performance session. */
public class SessionManager {
    public Context appContext;
    public String sessionId;

    /** Binds the manager to the app, starts a session if none runs, and tells the callback which. */
    public static void startSession(SessionManager manager, Context context, SessionCallback callback) {
        manager.appContext = context.getApplicationContext();
        if (manager.sessionId == null) {
            manager.sessionId = UUID.randomUUID().toString();
        }
        callback.onSessionStarted(manager.sessionId);
    }
}
