package unnamed;

import java.io.File;
import java.util.Arrays;

/**
 * Walks the tree under a root on the calling thread and reports each file to the task's current
 * ClearInfo. Folders are walked but not reported.
 */
public class FileScanner {
    private FileItem root;
    private CleanTask task;

    public FileScanner(FileItem root, CleanTask task) {
        this.root = root;
        this.task = task;
    }

    /**
     * Returns when the tree is walked or, at the next file, when the task is cancelled.
     */
    public void scan() {
        walk(root.file);
    }

    @SuppressWarnings("unchecked")
    private void walk(File file) {
        // Checked on every entry, so a cancel stops the walk before the next file or folder.
        if (task.cancelled) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null for an unreadable folder, which is then skipped without any
            // report.
            if (children == null) {
                return;
            }
            // Sorting by name makes the order of reports the same on every pass.
            Arrays.sort(children, FileNameComparator.getInstance());
            for (File child : children) {
                walk(child);
            }
        } else {
            report(file);
        }
    }

    /**
     * Counting records every file's size; the scan counts every file and records the junk ones as
     * found (nothing is deleted here). clearInfo is read afresh because the activity may swap it.
     */
    private void report(File file) {
        ClearInfo clearInfo = task.clearInfo;
        if (task.stateController.isFileCounting()) {
            // In counting, every file is passed with its size and the junk test is not asked.
            clearInfo.onFileScanned(file.length(), file);
        } else {
            clearInfo.onFileCounted();
            // Only files the listener calls junk are recorded as found; the count above includes
            // every file.
            if (task.listener.isJunk(file)) {
                clearInfo.onFileDeleted(file.length(), file.getPath());
            }
        }
    }
}
