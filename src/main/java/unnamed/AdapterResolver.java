/*
 * Declares a lookup that returns a Node for a given Class.
 */
package unnamed;

public interface AdapterResolver {
    Node forClass(Class<?> clz);
}
