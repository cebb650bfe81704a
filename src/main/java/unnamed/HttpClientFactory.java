package unnamed;

import java.util.Map;

/**
 * Each call returns a new client that holds the given map itself, not a copy.
 */
public class HttpClientFactory {

    /**
     * Creates a new HttpClient object.
     */
    public HttpClient createHttpClient(String url, Map<String, String> queryParams) {
        return new HttpClient(url, queryParams);
    }
}
