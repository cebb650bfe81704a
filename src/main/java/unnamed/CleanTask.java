package unnamed;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.MainActivity;

/**
 * One scan-and-clean session of the main screen: its state machine, the counters of the current
 * pass, the junk test and the running/cancelled marks.
 */
public class CleanTask {
    public ScanStateController stateController;
    /**
     * Null until MainActivity.updateCleanInfo creates it; replaced before every pass.
     */
    public ClearInfo clearInfo;
    public ScanListener listener;
    /**
     * True while idle, false while a pass runs.
     */
    public boolean done;
    /**
     * When true nothing is deleted; sizes and lists are still updated.
     */
    public static boolean dryRun = false;
    /**
     * Set by cancel(); the file walk and the deleting stop at the next file.
     */
    public volatile boolean cancelled;

    public CleanTask(MainActivity activity) {
        stateController = new ScanStateController(activity);
    }

    /**
     * True when the task goes idle, false when a pass starts; starting a pass clears the cancelled
     * mark.
     */
    public void setActive(boolean active) {
        // Stores the argument as given, so done is true exactly when active is true.
        done = active;
        // A cancel made while idle is cleared here, so it never stops the next pass.
        if (!active) {
            cancelled = false;
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
