// Stand-in for the in-app messaging SDK's event type (the SDK isn't served): an in-app message was shown.
package events;

public final class ViewedEvent {
}
