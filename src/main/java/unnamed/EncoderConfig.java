package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class EncoderConfig {

    /**
     * Writes a KeyValue's key and value as the fields "key" and "value".
     */
    static void encode(Object obj, ObjectEncoderContext context) throws IOException {
        // Throws ClassCastException when obj is not a KeyValue.
        KeyValue keyValue = (KeyValue) obj;
        context.add("key", keyValue.getKey());
        context.add("value", keyValue.getValue());
    }
}
