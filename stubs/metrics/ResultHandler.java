// Stand-in for the in-app messaging SDK's metrics client (the SDK and its transport aren't served).
package metrics;

import java.util.ArrayList;
import java.util.List;

import events.EventMetadata;
import events.EventRecord;
import events.EventRecordBuilder;

/** Submits event records: each is stamped with its campaign and kept, in order. */
public class ResultHandler {
    public final List<EventRecord> submitted = new ArrayList<>();

    public void submit(EventRecordBuilder builder, EventMetadata metadata) {
        builder.copyOnWrite();
        builder.instance.metadata = metadata;
        submitted.add(builder.build());
    }
}
