/*
 * Declares Listener, a public generic interface with no members.
 */
package unnamed;

public interface Listener<T> {
}
