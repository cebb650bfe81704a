/*
 * Immutable key–value pair whose AutoValue-generated subclass supplies construction, equals,
 * hashCode and toString.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
abstract class KeyValue {
    static KeyValue create(String key, String value) {
        return new AutoValue_KeyValue(key, value);
    }

    @Nonnull
    public abstract String getKey();

    @Nonnull
    public abstract String getValue();
}
