/*
 * A message type with no fields of its own. It registers one shared default instance when the
 * class loads and answers the base class's dynamicMethod requests by numeric code.
 */
package com.google.android.gms.internal.measurement;

public final class RecordMessage extends LiteMessage<RecordMessage, RecordMessageBuilder> {
    static final RecordMessage DEFAULT_INSTANCE = new RecordMessage();

    static {
        LiteMessage.registerDefaultInstance(RecordMessage.class, DEFAULT_INSTANCE);
    }

    private RecordMessage() {
    }

    @Override
    protected final Object dynamicMethod(int method, Object arg1, Object arg2) {
        // Code 4 gives a new message, code 5 a new builder, code 6 the shared default and code 1
        // the byte 1. Any other code gives null.
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new RecordMessage();
            case 5:
                return new RecordMessageBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
