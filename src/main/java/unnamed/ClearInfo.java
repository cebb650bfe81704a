/*
 * Tracks the counters of a scan-and-clean job and mirrors them onto the main activity's views. The
 * constructor starts a background thread that calls refresh every 50 ms until finished is set, and
 * each refresh posts a UI-thread update chosen by the clean task's current scan state. The onFile
 * and onBytes methods update the counters under this object's lock. addPendingTask and
 * taskFinished keep a pending count; when it drops to zero, finish runs on the UI thread, ends the
 * polling loop and asks the activity to refresh its state.
 */
package unnamed;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.App;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.MainActivity;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.R;

public class ClearInfo {

    public long clearedCount;
    public long clearTotal;
    public boolean finished = false;
    public long doneBytes;

    public String lastPath = "";
    public long pendingTasks;

    /**
     * Sizes use decimal units, so 3,400,000 bytes is shown as 3MB, not MiB.
     */
    public long unitSize = 1000;
    public long foundBytes;
    public long totalBytes;

    public boolean stopped = false;
    public long freedBytes;
    public long scannedCount;
    public List<File> largeFiles = new ArrayList<>();

    public List<String> paths;
    public MainActivity activity;

    /**
     * Only the activity is kept from the arguments. The polling thread starts right away and runs
     * until finish sets finished, so every instance needs a finish call to stop it.
     */
    public ClearInfo(long total, long cleared, MainActivity getactivity, CleanTask task) {
        activity = getactivity;
        doneBytes = 0;
        scannedCount = 0;
        paths = new ArrayList<>();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // finished is checked before each refresh. An interrupt during the sleep is only
                // printed, so the loop carries on.
                while (true) {
                    if (finished) {
                        break;
                    } else {
                        refresh();
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    private void updateProgress() {
        CleanTask task = activity.cleanTask;
        if(task.done) {
            activity.scanButton.setProgress(100);
        } else {
            ScanState state = task.stateController.state;
            if (state == ScanState.scanning && App.totalSize != 0) {
                // Scan progress is files seen against App.totalSize, e.g. 250 of 1000 gives
                // 25; the zero check avoids dividing by zero.
                int progress = (int) (1.0 * scannedCount / App.totalSize * 100);
                activity.scanButton.setProgress(progress);
            } else if (state == ScanState.clearing) {
                // Clearing progress is items cleared against clearTotal, e.g. 30 of 120 gives 25.
                int progress = (int) (1.0 * clearedCount / clearTotal * 100);
                activity.scanButton.setProgress(progress);
            }
        }
    }

    private void updateLog() {
        CleanTask task = activity.cleanTask;
        String text;
        if (task.stateController.state == ScanState.scanning) {
            text = activity.getString(R.string.scancountinglog) + scannedCount;
        } else {
            text = activity.getString(R.string.delcountinglog) + clearedCount;
        }
        activity.logView.setText(text);
    }

    private void updateSizeText() {
        formatSize(doneBytes);
    }

    private void formatSize(long sizeInBytes) {
        DecimalFormat decimalFormat = new DecimalFormat("0");
        // The thresholds are strict, so exactly 1000 bytes stays 1000B. Only the GB branch shows
        // two decimals, e.g. 3,210,000,000 bytes gives 3.21GB.
        if (1.0 * sizeInBytes > unitSize * unitSize * unitSize) {
            decimalFormat = new DecimalFormat("0.00");
            setStyledText(decimalFormat.format(1.0 * sizeInBytes / unitSize / unitSize / unitSize), "GB", activity.percentView);
        } else if (sizeInBytes > unitSize * unitSize) {
            setStyledText(decimalFormat.format(1.0 * sizeInBytes / unitSize / unitSize), "MB", activity.percentView);
        } else if (sizeInBytes > unitSize) {
            setStyledText(decimalFormat.format(1.0 * sizeInBytes / unitSize), "KB", activity.percentView);
        } else {
            setStyledText(decimalFormat.format(sizeInBytes), "B", activity.percentView);
        }
    }

    private void showFileCount() {
        //show file count in this state
        setStyledText(scannedCount + "", "", activity.percentView);
    }

    private void showRemaining() {
        // show remaining size during clearing progress
        long remain = totalBytes - doneBytes;
        // Clamped so the display never goes negative once doneBytes exceeds totalBytes.
        formatSize(Math.max(0, remain));
    }


    private void refreshUi() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScanState state = activity.cleanTask.stateController.state;
                // While hidden files are counted, nothing is updated, not even the status line
                // below.
                if (state == ScanState.hiddenFileCounting) {
                    return;
                } else if (state == ScanState.fileCounting) {
                    showFileCount();
                } else if (state == ScanState.clearing) {
                    showRemaining();
                    updateLog();
                    updateProgress();
                } else if (state == ScanState.scanning) {
                    updateSizeText();
                    updateLog();
                    updateProgress();
                }
                // This runs after the state branches and replaces the text that updateLog just
                // wrote.
                activity.logView.setText(activity.getStatusText());
            }
        });
    }

    /**
     * The unit suffix is drawn superscript at 30% size after the number. With an empty suffix the
     * spans cover no characters.
     */
    private void setStyledText(String Count, String Size, TextView LogInfo) {
        SpannableStringBuilder builder = new SpannableStringBuilder(Count + Size);
        int countLength = Count.length();
        builder.setSpan(new SuperscriptSpan(), countLength, countLength + Size.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(0.3f), countLength, countLength + Size.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        LogInfo.setText(builder);
    }

    /**
     * Runs on the UI thread, so the final refresh and the activity's state change happen there.
     * Nothing happens when there is no activity.
     */
    private void notifyFinished() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                    activity.refreshState();
                }
            });
        }
    }

    /**
     * The count is read under the lock and tested outside it. Only the call whose decrement brings
     * the count to zero triggers notifyFinished.
     */
    public void taskFinished() {
        long remaining;
        synchronized (this) {
            pendingTasks--;
            remaining = pendingTasks;
        }
        if (remaining == 0) {
            notifyFinished();
        }
    }

    /**
     * Setting finished stops the polling loop after its current pass, and the extra refresh draws
     * the final values.
     */
    public void finish() {
        finished = true;
        lastPath = "";
        refresh();
    }

    public void refresh() {
        if (activity != null) {
            refreshUi();
        }
    }

    public void addPendingTask() {
        synchronized (this) {
            pendingTasks++;
        }
    }

    /**
     * file is the size in bytes. Anything over 20,000,000 bytes (20 × 1000 × 1000) is also kept in
     * largeFiles.
     */
    public void onFileScanned(long file, File f) {
        synchronized (this) {
            scannedCount++;
            foundBytes += file;
            if (file > unitSize * unitSize * 20) {
                largeFiles.add(f);
            }
        }
    }

    /**
     * The counting pass only raises scannedCount, which showFileCount displays.
     */
    public void onFileCounted() {
        synchronized (this) {
            scannedCount++;
        }
    }

    /**
     * Unlike onBytesCleared, this also records the path in paths and lastPath.
     */
    public void onFileDeleted(long length, String filename) {
        synchronized (this) {
            doneBytes += length;
            paths.add(filename);
            clearedCount++;
            lastPath = filename;
        }
    }

    public void onBytesCleared(long length) {
        synchronized (this) {
            doneBytes += length;
            clearedCount++;
        }
    }
}
