// Stand-in for the in-app messaging SDK's event type (the SDK isn't served): an in-app message was clicked.
package events;

public final class ClickedEvent {
}
