/*
 * Lifecycle stages of the scan-and-clear flow, advanced by ScanStateController.
 */
package unnamed;

public enum ScanState {
    hiddenFileCounting, fileCounting, beforeScan, scanning, beforeClear, clearing, scanCancling, clearCancling
}
