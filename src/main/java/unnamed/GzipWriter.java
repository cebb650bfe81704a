/*
 * Compresses each FileEntry's stream into a gzip file of the same name inside a directory.
 * writeGzipEntries opens each entry, skips entries whose stream is null, hands the stream to
 * gzipStream and closes it in finally. An IOException on one entry is dropped and the loop moves
 * on to the next entry.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPOutputStream;

class GzipWriter {

    /**
     * Gzip each entry's stream into a file of the same name in directory.
     * Failures are swallowed.
     */
    static void writeGzipEntries(File directory, List<FileEntry> fileEntries) {
        for (FileEntry fileEntry : fileEntries) {
            InputStream is = null;
            try {
                is = fileEntry.open();
                // continue still runs the finally block, which is given null here.
                if (is == null) continue;
                // The entry name is used as a child path, and an existing file with that name is
                // truncated and overwritten.
                File gzipFile = new File(directory, fileEntry.getName());
                gzipStream(is, gzipFile);
            } catch (IOException ex) {
            } finally {
                StreamUtils.closeQuietly(is);
            }
        }
    }

    /**
     * Gzip sourceStream into destFile on the current thread.
     */
    private static void gzipStream(InputStream sourceStream, File destFile)
            throws IOException {
        if (sourceStream == null) return;
        byte[] buf = new byte[8192];
        int numRead;
        GZIPOutputStream compressedOut = null;

        try {
            compressedOut = new GZIPOutputStream(new FileOutputStream(destFile));
            // read returns -1 at end of stream. It cannot return 0 here because the buffer is
            // never empty.
            while ((numRead = sourceStream.read(buf)) > 0) {
                compressedOut.write(buf, 0, numRead);
            }
            // finish writes the gzip trailer. Closing compressedOut in finally also closes the
            // underlying FileOutputStream.
            compressedOut.finish();
        } finally {
            StreamUtils.closeQuietly(compressedOut);
        }
    }
}
