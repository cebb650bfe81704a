/*
 * Performs one HTTPS GET for each execute call: the base URL is joined with the query parameters,
 * the stored headers are added, and the status code and UTF-8 body come back as an HttpResponse.
 * Query parameters are fixed at construction, while headers are added through chained addHeader
 * calls and stay for later execute calls. The stream and connection are closed in finally, whether
 * the request succeeds or throws.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpClient {

    private final String url;
    /**
     * Kept as given and read again on every execute, so parameters appear in the map's own
     * iteration order.
     */
    private final Map<String, String> queryParams;
    private final Map<String, String> headers;

    public HttpClient(String url, Map<String, String> queryParams) {
        this.url = url;
        this.queryParams = queryParams;
        this.headers = new HashMap<>();
    }

    /**
     * Reads to end of stream 8192 chars at a time; closing the stream is left to execute.
     */
    private String readStream(InputStream is) throws IOException {
        BufferedReader rd = new BufferedReader(new InputStreamReader(is, "UTF-8"));

        char[] buffer = new char[8192];
        int read;
        StringBuilder sb = new StringBuilder();
        while ((read = rd.read(buffer)) != -1) {
            sb.append(buffer, 0, read);
        }
        return sb.toString();
    }

    private String buildUrl(String url, Map<String, String> queryParams) {
        String paramsUrl = buildQuery(queryParams);
        if (paramsUrl.isEmpty()) {
            return url;
        }
        if (url.contains("?")) {
            return url + (!url.endsWith("&") ? "&" + paramsUrl : paramsUrl);
        } else {
            return url + "?" + paramsUrl;
        }
    }

    /**
     * Keys and values are appended as given, and a null value becomes empty, so {a=null, b=2}
     * yields "a=&b=2".
     */
    private String buildQuery(Map<String, String> queryParams) {
        StringBuilder builder = new StringBuilder();

        Iterator<Map.Entry<String, String>> iterator = queryParams.entrySet().iterator();
        if (!iterator.hasNext()) {
            return "";
        }
        Map.Entry<String, String> firstEntry = iterator.next();
        builder.append(firstEntry.getKey() + "=" + (firstEntry.getValue() != null ? firstEntry.getValue() : ""));

        while (iterator.hasNext()) {
            Map.Entry<String, String> nextEntry = iterator.next();
            builder.append("&" + nextEntry.getKey() + "=" + (nextEntry.getValue() != null ? nextEntry.getValue() : ""));
        }
        return builder.toString();
    }

    /**
     * Adds a request header field.
     */
    public HttpClient addHeader(String key, String value) {
        this.headers.put(key, value);
        return this;
    }

    /**
     * Executes the GET request and returns the response code and body.
     *
     */
    public HttpResponse execute() throws IOException {
        InputStream is = null;
        HttpsURLConnection conn = null;
        try {
            String url = buildUrl(this.url, this.queryParams);

            AppLogger.getLogger().debug("GET Request URL: " + url);

            URL urlObj = new URL(url);
            // A plain http URL makes this cast fail with ClassCastException, so the URL must use
            // https.
            conn = (HttpsURLConnection) urlObj.openConnection();
            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(10000 /* milliseconds */);
            conn.setRequestMethod("GET");

            for (Map.Entry<String, String> header : this.headers.entrySet()) {
                conn.addRequestProperty(header.getKey(), header.getValue());
            }

            conn.connect();
            int code = conn.getResponseCode();
            // An error status (4xx, 5xx) has its body on the error stream.
            is = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            // Stays null when the chosen stream is absent, for example an error status with no
            // body.
            String responseBody = null;
            if (is != null) {
                responseBody = readStream(is);
            }
            return new HttpResponse(code, responseBody);
        } finally {
            if (is != null) {
                is.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

}
