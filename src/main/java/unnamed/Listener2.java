package unnamed;

public interface Listener2<T> {
}
