/*
 * Declares empty nested interfaces Metadata, Headers and Header, with no members.
 */
package unnamed;

interface Metadata {
    interface Headers {
        interface Header {
        }
    }
}
