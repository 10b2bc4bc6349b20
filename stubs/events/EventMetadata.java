// Stand-in for the in-app messaging SDK's event type (the SDK isn't served): the campaign an in-app messaging event belongs to.
package events;

public final class EventMetadata {
}
