/*
 * Checks that GzipWriter.writeGzipEntries writes one gzip file per entry in the directory, named
 * after the entry. Entries whose stream fails to open or is null are skipped without stopping the
 * rest.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import org.junit.Test;

public class GzipWriterTest {

    /**
     * The entry throws on open when fails is set, and returns a null stream when data is null.
     */
    private static FileEntry entry(String name, byte[] data, boolean fails) {
        return new FileEntry() {
            public String getName() { return name; }
            public InputStream open() throws IOException {
                if (fails) throw new IOException("unreadable");
                return data == null ? null : new ByteArrayInputStream(data);
            }
        };
    }

    @Test
    public void gzipsEachNamedStreamAndSkipsNullAndFailedOnes() throws IOException {
        File dir = Files.createTempDirectory("gz").toFile();
        byte[] log = "crash log\n".getBytes("UTF-8");
        // The failing and null entries come before the good one, so skipping them must not end the
        // loop.
        GzipWriter.writeGzipEntries(dir, Arrays.asList(entry("bad", null, true),
                entry("none", null, false), entry("log", log, false)));

        // Only the readable entry produces a file, named after the entry.
        assertArrayEquals(new String[] {"log"}, dir.list());
        try (InputStream in = new GZIPInputStream(new FileInputStream(new File(dir, "log")))) {
            // The content decompresses back to the original bytes.
            assertEquals("crash log\n", new String(in.readAllBytes(), "UTF-8"));
        }
    }
}
