// Stand-in for the messaging SDK's client event (the messaging SDK isn't served).
package messaging;

/** What happened (event) to which message (messageId). */
public final class MessagingEvent {
    public final String messageId;
    public final String event;

    public MessagingEvent(String messageId, String event) {
        this.messageId = messageId;
        this.event = event;
    }
}
