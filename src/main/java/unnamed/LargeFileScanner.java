package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.App;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.ui.LargeFileActivity;

public class LargeFileScanner {
    /**
     * Shared by all instances. Every scan resets it, and deleteSelected reduces it.
     */
    public static long totalSize = 0;

    public List<FileItem2> files = new ArrayList<>();

    public LargeFileScanner(LargeFileActivity largeFileActivity) {
    }

    /**
     * Sorts App.cacheFiles in place, so the shared list's order changes for every user of it.
     */
    public static List<FileItem2> scanFiles() {
        totalSize = 0;

        new ArrayList<FileItem2>();
        // Largest files first
        Collections.sort(App.cacheFiles, new Comparator<File>() {
           @Override
           public int compare(File file, File file2) {
               // Long.compare avoids the overflow a subtraction of lengths could cause.
               return Long.compare(file2.length(), file.length());
           }
        });
        List<FileItem2> fileItems = new ArrayList<>();
        try {
            Iterator<File> it = App.cacheFiles.iterator();
            while (it.hasNext()) {
                File next = it.next();
                FileItem2 fileItem = new FileItem2();
                fileItem.file = next;
                fileItems.add(fileItem);
                totalSize += next.length();

            }
        } catch (Exception e) {
        }
        return fileItems;
    }

    public void deselectAll(LargeFileAdapter largeFileAdapter) {
        for (FileItem2 fileItem : this.files) {
            fileItem.selected = false;
        }
    }

    public long getSelectedSize() {
        long j = 0;
        for (FileItem2 next : this.files) {
            if (next.selected) {
                j+= next.file.length();
            }
        }
        return j;
    }

    public int getSelectedCount() {
        int i = 0;
        for (FileItem2 next : this.files) {
            if (next.selected) {
                i++;
            }
        }
        return i;
    }

    public void deleteSelected() {
        // Selected items are gathered first so that this.files is not modified while it is being
        // iterated.
        ArrayList arrayList = new ArrayList();
        for (FileItem2 next : this.files) {
            if (next.selected) {
                arrayList.add(next);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            FileItem2 fileItem2 = (FileItem2) it.next();
            this.files.remove(fileItem2);
            App.cacheFiles.remove(fileItem2.file);
            // The length is read before the delete below, because a deleted file reports length 0.
            totalSize -= fileItem2.file.length();
            // In dry-run mode the lists and total still change, but the files stay on disk.
            if (!CleanTask.dryRun) {
                try {
                    fileItem2.file.delete();
                } catch (Exception e) {
                }
            }
        }
    }

    public void selectAll(LargeFileAdapter largeFileAdapter) {
        for (FileItem2 fileItem : this.files) {
            fileItem.selected = true;
        }
    }

    public void refresh() {
        this.files = scanFiles();
    }

}
