/*
 * A package-private interface that maps one Object to another through map.
 */
package unnamed;

interface Mapper {
    Object map(Object o);
}
