package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.App;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.MainActivity;

public class CacheCleanTask {
    private CleanTask session;

    public CacheCleanTask(CleanTask session) {
        this.session = session;
    }

    /**
     * Adds a pending task on the caller's thread, then deletes every path and finishes it on an
     * executor thread.
     */
    private void cleanPaths(final List<String> paths, final CleanTask task) {
        task.clearInfo.addPendingTask();
        MainActivity.executor.execute(new Runnable() {
            @Override
            public void run() {
                for (String path : paths) {
                    deleteFile(path, task);
                }
                task.clearInfo.taskFinished();
            }
        });
    }

    /**
     * The size is read before deletion, because File.length() returns 0 once the file is gone. In
     * dry-run mode the size is still reported but nothing is deleted.
     */
    private void deleteFile(final String path, CleanTask task) {
        final File file = new File(path);
        if (session.cancelled) return;
        long length = file.length();
        if (!CleanTask.dryRun)
            try {
                // A file that cannot be deleted is not counted as cleaned.
                if (!file.delete()) return;
            } catch (Exception e) {
                return;
            }
        session.clearInfo.onBytesCleared(length);
    }

    /**
     * Splits the collected paths into four lists and hands each to cleanPaths, so each list is
     * deleted as its own task on the shared executor.
     */
    public void cleanInBatches() {
        final CleanTask task = session;
        session.clearInfo.addPendingTask();
        MainActivity.executor.execute(new Runnable() {
            @Override
            public void run() {
                // A null path list skips all deletion but the pending task is still added and finished.
                if (session.clearInfo.paths != null) {
                    int size = session.clearInfo.paths.size();
                    // The global file count is reduced by the number of paths, not by their byte
                    // size.
                    App.totalSize -= size;
                    // split the paths into four batches, the last one takes the remainder
                    int quarterSize = size / 4;
                    List<String> paths = session.clearInfo.paths;

                    List<String> batch1 = new ArrayList();
                    for (int i = 0; i < quarterSize; i++) {
                        batch1.add(paths.get(i));
                    }
                    cleanPaths(batch1, task);

                    List<String> batch2 = new ArrayList();
                    for (int i = quarterSize; i < quarterSize * 2; i++) {
                        batch2.add(paths.get(i));
                    }
                    cleanPaths(batch2, task);

                    List<String> batch3 = new ArrayList();
                    for (int i = quarterSize * 2; i < quarterSize * 3; i++) {
                        batch3.add(paths.get(i));
                    }
                    cleanPaths(batch3, task);

                    List<String> batch4 = new ArrayList();
                    for (int i = quarterSize * 3; i < session.clearInfo.paths.size(); i++) {
                        batch4.add(paths.get(i));
                    }
                    cleanPaths(batch4, task);
                }
                task.clearInfo.taskFinished();
            }

        });
    }
}
