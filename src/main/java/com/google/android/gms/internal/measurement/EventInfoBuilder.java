/*
 * Sets an event's sequence and timestamp through the builder, copying first so that a message
 * already returned by build keeps its old values.
 */
package com.google.android.gms.internal.measurement;

public final class EventInfoBuilder extends LiteMessageBuilder<EventInfo, EventInfoBuilder> {
    EventInfoBuilder(BuilderMarker marker) {
        super(EventInfo.DEFAULT_INSTANCE);
    }

    public EventInfoBuilder setSequence(int sequence) {
        copyOnWrite();
        EventInfo.setSequence(instance, sequence);
        return this;
    }

    public EventInfoBuilder setTimestamp(long timestamp) {
        copyOnWrite();
        EventInfo.setTimestamp(instance, timestamp);
        return this;
    }
}
