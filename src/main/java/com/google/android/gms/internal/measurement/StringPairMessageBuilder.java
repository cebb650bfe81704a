/*
 * A builder for StringPairMessage that starts from its shared default instance; the marker
 * argument is not kept.
 */
package com.google.android.gms.internal.measurement;

public final class StringPairMessageBuilder extends LiteMessageBuilder<StringPairMessage, StringPairMessageBuilder> {
    StringPairMessageBuilder(BuilderMarker marker) {
        super(StringPairMessage.DEFAULT_INSTANCE);
    }
}
