/*
 * Runs HttpClient against a local HTTPS server whose certificate is generated at startup. The
 * server's reply body is the request query and X-Token header joined by a space. That lets the
 * test check how parameters are appended and headers sent, and that a 404 body is still returned.
 * The SSL context is installed as the default for HttpsURLConnection, so the client trusts the
 * self-signed certificate.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private HttpsServer server;
    private String base;

    /** A loopback HTTPS server with a self-signed certificate made here; it echoes query and header. */
    @Before
    public void startServer() throws Exception {
        File store = File.createTempFile("loopback", ".p12");
        // The empty temp file is deleted so keytool creates a new keystore there instead of trying
        // to load an empty one.
        store.delete();
        char[] pass = "secret".toCharArray();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "secret", "-alias", "k",
                "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "san=ip:127.0.0.1", "-validity", "1")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // A nonzero exit code means no keystore was written.
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, pass);
        }
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The trust store is the same keystore, so the client accepts the self-signed server
        // certificate.
        tmf.init(keyStore);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());

        // Port 0 lets the system pick a free port, which is read back when building base.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // A missing query or header shows up as the text "null".
            byte[] body = (exchange.getRequestURI().getQuery() + " " + exchange.getRequestHeaders().getFirst("X-Token"))
                    .getBytes("UTF-8");
            // /missing answers 404 but still sends the echo body.
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "https://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Zero means the server stops without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void getSendsQueryAndHeadersAndReturnsCodeAndBody() throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        // A null parameter value is sent as an empty value, giving "b=".
        params.put("b", null);
        // The query already in the URL is kept, and the parameters are appended after it with "&".
        HttpResponse response = new HttpClientFactory().createHttpClient(base + "/settings?v=2", params)
                .addHeader("X-Token", "t").execute();
        assertEquals(200, response.code);
        assertEquals("v=2&a=1&b= t", response.body);

        // Without the header the echo ends in "null".
        assertEquals("a=1&b= null", new HttpClient(base + "/settings", params).execute().body);
        // With no parameters and no query in the URL, the request has no query at all.
        assertEquals("null null", new HttpClient(base + "/settings", new LinkedHashMap<>()).execute().body);
        HttpResponse missing = new HttpClient(base + "/missing", params).execute();
        assertEquals(404, missing.code);
        // A 404 response still has its body read.
        assertEquals("a=1&b= null", missing.body);
    }
}
