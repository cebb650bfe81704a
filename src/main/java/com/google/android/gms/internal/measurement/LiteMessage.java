/*
 * Gives generated messages a shared base: subclasses answer numbered dynamic methods, and the base
 * uses them to make builders and fresh instances, and to clone.
 */
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Minimal message runtime: a message answers its numbered dynamic methods (1 initialized, 3 message
 * info, 4 new instance, 5 new builder, 6 default instance) and needs no schema.
 */
public abstract class LiteMessage<M extends LiteMessage<M, B>, B extends LiteMessageBuilder<M, B>> implements Cloneable {
    /**
     * Keyed by message class; registering the same class again replaces the earlier instance, and
     * the concurrent map allows registration from several threads.
     */
    private static final Map<Class<?>, LiteMessage<?, ?>> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    protected abstract Object dynamicMethod(int method, Object arg1, Object arg2);

    protected static <T extends LiteMessage<?, ?>> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    protected static Object newMessageInfo(LiteMessage<?, ?> defaultInstance, String info, Object[] objects) {
        return new Object[]{defaultInstance, info, objects};
    }

    @SuppressWarnings("unchecked")
    protected final B createBuilder() {
        return (B) dynamicMethod(5, null, null);
    }

    @SuppressWarnings("unchecked")
    final M newMutableInstance() {
        return (M) dynamicMethod(4, null, null);
    }

    /**
     * Uses Object.clone unless a subclass overrides it; the class is Cloneable, so
     * CloneNotSupportedException is not expected and is turned into an AssertionError.
     */
    @SuppressWarnings("unchecked")
    final M copy() {
        try {
            return (M) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
