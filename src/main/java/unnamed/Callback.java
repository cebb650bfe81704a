package unnamed;

/**
 * Lets a Listener2 of the same type be registered.
 */
public interface Callback<T> {
    void addListener(Listener2<T> listener);
}
