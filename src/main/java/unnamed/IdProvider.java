/*
 * A one-method interface whose implementers supply an identifier string through getId.
 */
package unnamed;

public interface IdProvider {
    String getId();
}
