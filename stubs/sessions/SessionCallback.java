// Stand-in for the performance SDK's session listener (performance monitoring isn't served).
package sessions;

public interface SessionCallback {
    void onSessionStarted(String sessionId);
}
