package unnamed;

import java.io.InputStream;

/**
 * A Resource with a name, a header and readable content.
 */
interface Resource {

    /**
     * Returns the name of the resource.
     *
     * @return the name of the resource
     */
    String getName();

    /**
     * Returns the header of this Resource.
     *
     * @return the header of this resource.
     */
    Metadata.Headers.Header getHeader();

    /**
     * Returns an InputStream for reading the content of the resource.
     *
     * @return an InputStream for this resource.
     */
    InputStream openStream();
}
