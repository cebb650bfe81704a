package unnamed;

/**
 * Lets a Listener of the same type be registered.
 */
public interface Callback<T> {
    void addListener(Listener<T> listener);
}
