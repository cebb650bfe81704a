/*
 * Builds the large-file list from App.cacheFiles and tracks selection and deletion on it.
 * scanFiles sorts the shared App.cacheFiles in place, wraps each file in an unselected FileItem
 * and recomputes totalSize, and refresh stores that list as this instance's files. deleteSelected
 * removes each deleted item from both lists and subtracts its length from totalSize. Because
 * totalSize is static, all scanners share one total.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.App;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.ui.LargeFileActivity;

public class LargeFileScanner {
    /**
     * Bytes of the last scan minus those removed by deleteSelected.
     */
    public static long totalSize = 0;

    /**
     * Stays empty until refresh is called.
     */
    public List<FileItem> files = new ArrayList<>();

    public LargeFileScanner(LargeFileActivity largeFileActivity) {
    }

    public static List<FileItem> scanFiles() {
        // Reset first so that repeated scans do not add onto the previous total.
        totalSize = 0;

        // Largest files first
        Collections.sort(App.cacheFiles, FileOrderComparator.getInstance());
        List<FileItem> fileItems = new ArrayList<>();
        // If iteration throws, the items gathered so far are returned, and totalSize covers only
        // those items.
        try {
            Iterator<File> it = App.cacheFiles.iterator();
            while (it.hasNext()) {
                File next = it.next();
                FileItem fileItem = new FileItem(next, false, false, 0);
                fileItems.add(fileItem);
                totalSize += next.length();

            }
        } catch (Exception e) {
        }
        return fileItems;
    }

    public void deselectAll(LargeFileAdapter largeFileAdapter) {
        for (FileItem fileItem : this.files) {
            fileItem.selected = false;
        }
    }

    /**
     * Reads each length at call time, so a file that has vanished counts as 0 bytes.
     */
    public long getSelectedSize() {
        long j = 0;
        for (FileItem next : this.files) {
            if (next.selected) {
                j+= next.file.length();
            }
        }
        return j;
    }

    public int getSelectedCount() {
        int i = 0;
        for (FileItem next : this.files) {
            if (next.selected) {
                i++;
            }
        }
        return i;
    }

    public void deleteSelected() {
        // Selected items are gathered into a separate list first, because removing from files
        // while iterating over it would throw ConcurrentModificationException.
        ArrayList<FileItem> selected = new ArrayList<>();
        for (FileItem next : this.files) {
            if (next.selected) {
                selected.add(next);
            }
        }
        Iterator<FileItem> it = selected.iterator();
        while (it.hasNext()) {
            FileItem item = it.next();
            // Read before deletion, since a deleted file reports length 0.
            long length = item.file.length();
            // In dry-run mode the lists and total still change, but the files stay on disk. A file
            // that cannot be deleted stays in the lists and the total.
            if (!CleanTask.dryRun) {
                try {
                    if (!item.file.delete()) continue;
                } catch (Exception e) {
                    continue;
                }
            }
            this.files.remove(item);
            App.cacheFiles.remove(item.file);
            totalSize -= length;
        }
    }

    public void selectAll(LargeFileAdapter largeFileAdapter) {
        for (FileItem fileItem : this.files) {
            fileItem.selected = true;
        }
    }

    /**
     * Replaces the list with fresh unselected items, so any earlier selection is lost.
     */
    public void refresh() {
        this.files = scanFiles();
    }

}
