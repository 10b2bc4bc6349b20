// Stand-in for the in-app messaging SDK's record builder (the SDK isn't served).
package events;

/** Builds an EventRecord; once built, the record is shared and the next write works on a copy. */
public final class EventRecordBuilder {
    public EventRecord instance = new EventRecord();
    private boolean built;

    public void copyOnWrite() {
        if (built) {
            instance = instance.copy();
            built = false;
        }
    }

    public EventRecord build() {
        built = true;
        return instance;
    }
}
