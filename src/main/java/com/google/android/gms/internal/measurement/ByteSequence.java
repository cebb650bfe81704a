/*
 * Keeps the bytes from UTF-8 encoding a string and decodes them with the same charset, so
 * well-formed text survives a round trip unchanged.
 */
package com.google.android.gms.internal.measurement;

import java.nio.charset.StandardCharsets;

/** An immutable sequence of bytes. */
public final class ByteSequence {
    private final byte[] bytes;

    private ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteSequence copyFromUtf8(String text) {
        return new ByteSequence(text.getBytes(StandardCharsets.UTF_8));
    }

    public String toStringUtf8() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
