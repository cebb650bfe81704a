/*
 * Builder for RecordMessage, seeded with RecordMessage.DEFAULT_INSTANCE through the
 * LiteMessageBuilder constructor.
 */
package com.google.android.gms.internal.measurement;

public final class RecordMessageBuilder extends LiteMessageBuilder<RecordMessage, RecordMessageBuilder> implements LiteMessageOrBuilder {
   RecordMessageBuilder(BuilderMarker marker) {
      super(RecordMessage.DEFAULT_INSTANCE);
   }
}
