/*
 * Declares a single no-argument method returning a value of type T.
 */
package unnamed;

public interface ValueSupplier<T> {
    T get();
}
