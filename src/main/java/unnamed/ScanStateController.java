/*
 * Tracks which stage of the counting, scanning and clearing flow is active and mirrors it onto the
 * activity's scan button. updateState stores a stage, picks the matching label string and button
 * mode, then pushes the label to the button. advanceState moves through a fixed set of transitions
 * and reuses updateState, so the button is refreshed whenever the stage changes. The state and
 * label fields are public and shared with the activity, and its scanButton must already exist
 * before any update runs.
 */
package unnamed;

import android.util.Log;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.MainActivity;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.R;

/**
 * Handles state of scanning
 */
public class ScanStateController {

    /**
     * Starts in fileCounting, but the constructor sets the scan label, so the counting text only
     * appears once updateState is called.
     */
    public ScanState state = ScanState.fileCounting;
    public String currentText;
    public MainActivity activity;

    /**
     * Reads the scan label from the activity at once, so the activity must be non-null here.
     */
    public ScanStateController(MainActivity activity){
        this.activity = activity;
        currentText = activity.getString(R.string.scan);
    }

    /**
     * Updates state
     * @param state  state
     */
    public void updateState(ScanState state){
        this.state = state;

        // Matches on the enum constant's name, so each case string must spell a ScanState constant
        // exactly.
        switch (this.state.toString()){
            case "hiddenFileCounting":
               currentText = activity.getString(R.string.scan);

                break;
            case "fileCounting":

                currentText = activity.getString(R.string.counting);

                break;

            case "beforeScan":
                currentText = activity.getString(R.string.scan);
                break;
            case "scanning":
                // Running stages show the cancel label and put the button in mode 1; the two
                // cancelling stages below switch it back to mode 0.
                currentText = activity.getString(R.string.cancle);
                if(activity != null) {
                    activity.scanButton.setState(1);
                }
                break;
            case "beforeClear":
                currentText = activity.getString(R.string.clear);
                break;
            case "clearing":
                currentText = activity.getString(R.string.cancle);
                if(activity != null) {
                    activity.scanButton.setState(1);
                }
                break;
            case "scanCancling":
                currentText = activity.getString(R.string.cancling);
                if(activity != null) {
                    activity.scanButton.setState(0);
                }
                break;
            case "clearCancling":
                currentText = activity.getString(R.string.cancling);
                if(activity != null) {
                    activity.scanButton.setState(0);
                }
                break;
            case "finishAll":
                currentText = activity.getString(R.string.scan);
                break;
            default:
                break;
        }

        // The label chosen above only becomes visible once it is handed to the button here.
        if(activity != null) {
            activity.scanButton.setCurrentText(currentText);
        }
        Log.e("currText", currentText);

    }

    /**
     * @return true if count of files is in process
     */
    public boolean isFileCounting(){
        // Both counting passes, hidden and regular, report as file counting.
        return ((state == ScanState.fileCounting) ||  (state == ScanState.hiddenFileCounting));
    }

    /**
     * @return true if clearing is in process
     */
    public boolean isClearing(){
        return (state == ScanState.clearing);
    }

    /**
     * Sets next state; states without a successor are left unchanged
     */
    public void advanceState(){
        // Example: from beforeScan one call gives scanning (cancel label, mode 1), and a second
        // call gives scanCancling (cancelling label, mode 0).
        switch (this.state.toString()){
            case "hiddenFileCounting":
                state = ScanState.fileCounting;
                break;
            case "beforeScan":
                state = ScanState.scanning;
                break;
            case "scanning":
                state = ScanState.scanCancling;
                break;
            case "beforeClear":
                state = ScanState.clearing;
                break;
            case "clearing":
                state = ScanState.clearCancling;
                break;
            // fileCounting and the two cancelling stages have no successor, so it returns early
            // without refreshing the button.
            default:
                return;
        }

        updateState(state);
    }


}
