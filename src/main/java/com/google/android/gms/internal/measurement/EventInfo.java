/*
 * A lite message with an optional int sequence and long timestamp, where bitField0 records
 * presence: bit 1 for sequence, bit 2 for timestamp. The static setters set the bit along with the
 * value, and the has methods test the bit, so a field set to 0 still reads as present. The static
 * initializer creates and registers the default instance that newBuilder and dynamicMethod return
 * from.
 */
package com.google.android.gms.internal.measurement;

public final class EventInfo extends LiteMessage<EventInfo, EventInfoBuilder> implements Buildable {
    static final EventInfo DEFAULT_INSTANCE;
    int bitField0;
    int sequence;
    long timestamp;

    private EventInfo() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg, Object arg2) {
        // The method code is shifted down by one before matching. Code 1 gives byte 1, 3 gives
        // message info, 4 a fresh instance, 5 a builder and 6 the default instance; 2 and anything
        // else give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", ""};
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new EventInfo();
            case 4:
                return new EventInfoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static EventInfoBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    static void setTimestamp(EventInfo eventInfo, long timestamp) {
        eventInfo.bitField0 |= 2;
        eventInfo.timestamp = timestamp;
    }

    static void setSequence(EventInfo eventInfo, int sequence) {
        eventInfo.bitField0 |= 1;
        eventInfo.sequence = sequence;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasTimestamp() {
        return (this.bitField0 & 2) != 0;
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final boolean hasSequence() {
        return (this.bitField0 & 1) != 0;
    }

    static {
        EventInfo eventInfo = new EventInfo();
        DEFAULT_INSTANCE = eventInfo;
        LiteMessage.registerDefaultInstance(EventInfo.class, eventInfo);
    }
}
