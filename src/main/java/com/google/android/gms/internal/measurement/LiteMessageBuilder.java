/*
 * Starts from a fresh mutable instance and returns it from build without copying; setters call
 * copyOnWrite, which clones once after a build so the returned message keeps its values.
 */
package com.google.android.gms.internal.measurement;

/** Builds a message; a built message is copied before the builder changes it again. */
public abstract class LiteMessageBuilder<M extends LiteMessage<M, B>, B extends LiteMessageBuilder<M, B>> implements ProtoMessage {
    private final M defaultInstance;
    protected M instance;
    private boolean built;

    protected LiteMessageBuilder(M defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance.newMutableInstance();
    }

    protected final void copyOnWrite() {
        if (built) {
            instance = instance.copy();
            built = false;
        }
    }

    public final M build() {
        built = true;
        return instance;
    }

    /**
     * Returns a builder made from the default instance, not one carrying this builder's fields.
     */
    public ProtoMessage newBuilder() {
        return defaultInstance.createBuilder();
    }
}
