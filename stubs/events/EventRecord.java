// Stand-in for the in-app messaging SDK's event record message (the SDK isn't served).
package events;

/** One in-app messaging event: the event that happened and the campaign it belongs to. */
public final class EventRecord {
    public ViewedEvent viewed;
    public ClickedEvent clicked;
    public ReceivedEvent received;
    public EventMetadata metadata;

    public static EventRecordBuilder newBuilder() {
        return new EventRecordBuilder();
    }

    public static void setViewed(EventRecord record, ViewedEvent event) {
        record.viewed = event;
    }

    public static void setClicked(EventRecord record, ClickedEvent event) {
        record.clicked = event;
    }

    public static void setReceived(EventRecord record, ReceivedEvent event) {
        record.received = event;
    }

    EventRecord copy() {
        EventRecord copy = new EventRecord();
        copy.viewed = viewed;
        copy.clicked = clicked;
        copy.received = received;
        copy.metadata = metadata;
        return copy;
    }
}
