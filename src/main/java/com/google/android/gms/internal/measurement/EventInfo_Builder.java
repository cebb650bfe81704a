package com.google.android.gms.internal.measurement;

public final class EventInfo_Builder extends LiteMessageBuilder<EventInfo, EventInfo_Builder> {
    EventInfo_Builder(BuilderMarker marker) {
        super(EventInfo.DEFAULT_INSTANCE);
    }

    public EventInfo_Builder setSequence(int sequence) {
        copyOnWrite();
        EventInfo.setSequence(instance, sequence);
        return this;
    }

    public EventInfo_Builder setTimestamp(long timestamp) {
        copyOnWrite();
        EventInfo.setTimestamp(instance, timestamp);
        return this;
    }
}
