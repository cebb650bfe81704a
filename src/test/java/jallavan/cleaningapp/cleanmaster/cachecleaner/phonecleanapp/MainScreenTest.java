/*
 * Drives MainActivity under Robolectric: the storage gauge, the start-up large-file and app lists,
 * scan and clean passes, the rate and like prompts, and the double-back exit. setUp resets process
 * statics, reports 64 GB total and 16 GB free storage, and saves MainActivity.executor. Tests
 * replace the executor with a PausedExecutorService to stall or step background work, and tearDown
 * restores it and destroys the activity. The prompts are steered by writing FileScanPrefs keys
 * before the screen starts or before a scan is pressed.
 */
package jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp;

import static jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.CleanerTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.CleanTask;
import unnamed.FileScanPrefs;
import unnamed.PrefKeys;
import unnamed.ScanState;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Milliseconds: HOUR is 3,600,000 and DAY is 86,400,000.
     */
    private static final long HOUR = 3_600_000L, DAY = 24 * HOUR;
    private MainActivity activity;
    private ExecutorService realExecutor;

    @Before
    public void setUp() {
        resetProcessState();
        // These figures leave 48 GB used, which is the "48.0GB / 64.0GB " and "75%" the gauge test
        // expects.
        storageStats(64_000_000_000L, 16_000_000_000L);
        realExecutor = MainActivity.executor;
    }

    @After
    public void tearDown() {
        MainActivity.executor = realExecutor;
        release(activity);
    }

    private String text(int id) {
        return activity.getString(id);
    }

    private ScanState state() {
        return activity.cleanTask.stateController.state;
    }

    /**
     * Each file is 1000 bytes, so seven of them are reported as "7KB" and one as "1000B".
     */
    private static List<File> junk(int count) throws IOException {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            files.add(storageFile("a/cache/" + i + ".bin", 1000));
        }
        return files;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Cast to the AppCompat dialog so getButton is available; only valid while the latest shown
     * dialog is that type.
     */
    private static androidx.appcompat.app.AlertDialog alert() {
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        alert().getButton(button).performClick();
        idle();
    }

    /**
     * Returns once the clean pass has brought the state back to beforeScan.
     */
    private void clean() {
        activity.deleteButton.performClick();
        idleUntil(() -> state() == ScanState.beforeScan);
    }

    /**
     * Sorted so the comparison does not depend on the order in which the scan found the paths.
     */
    private List<String> found() {
        List<String> names = new ArrayList<>();
        for (String path : activity.cleanTask.clearInfo.paths) {
            names.add(new File(path).getName());
        }
        names.sort(null);
        return names;
    }

    /**
     * Reads the paths the detail dialog lists, in adapter order.
     */
    private List<String> detailList() {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_view_scan_detail);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add((String) list.getAdapter().getItem(i));
        }
        return items;
    }

    /**
     * Clears the rated and already-shown flags and sets the use count to 1 before scanning. The
     * following scan then shows the like prompt, whose positive button openRateDialog presses to
     * reach the star dialog.
     */
    private void showLikePrompt() {
        FileScanPrefs.setBoolean(PrefKeys.gaveReputationKey, false);
        FileScanPrefs.setBoolean("already_showed_if_like_app", false);
        FileScanPrefs.setInt(PrefKeys.usedTimesKey, 1);
        scan(activity);
    }

    private void openRateDialog() {
        showLikePrompt();
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Clicks the star view with the given id inside the rate dialog, then presses its positive
     * button.
     */
    private void rate(int star) {
        alert().findViewById(star).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
    }

    private static boolean rated() {
        return FileScanPrefs.getBoolean(PrefKeys.gaveReputationKey, false);
    }

    private static void assertMail(Intent intent) {
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto", intent.getData().getScheme());
    }

    /**
     * Rewinds the stored start time by startedAgo and sets the times-shown count. A negative
     * checkedAgo stores 0 as the last check. It then starts a fresh main screen. The result is
     * true only if a showing dialog contains star_iv5, the rate dialog. Example: autoPrompt(3 *
     * DAY, 0, -1, false) stores now minus 259,200,000 as the start time and 0 as the last check.
     */
    private boolean autoPrompt(long startedAgo, int shown, long checkedAgo, boolean gaveRating) {
        long now = System.currentTimeMillis();
        FileScanPrefs.setLong(PrefKeys.appStartTimeKey, now - startedAgo);
        FileScanPrefs.setInt(PrefKeys.giveReputationDialogAppearTimesKey, shown);
        FileScanPrefs.setLong(PrefKeys.lastCheckGiveReputationKey, checkedAgo < 0 ? 0 : now - checkedAgo);
        FileScanPrefs.setBoolean(PrefKeys.gaveReputationKey, gaveRating);
        // The old screen is destroyed and the dialog record cleared so getLatestDialog sees only
        // what the new start shows.
        release(activity);
        ShadowDialog.reset();
        activity = startMain();
        // Runs tasks posted up to 500 ms ahead on the looper, so a prompt posted with a short
        // delay is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.star_iv5) != null;
    }

    /**
     * Only the key-down event is dispatched; that is enough for the exit logic tested below.
     */
    private void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void storageGaugeShowsUsedOfTotal() {
        activity = startMain();
        // 48,000,000,000 of 64,000,000,000 bytes shows as "48.0GB" and a ratio of 0.75, or "75%".
        assertEquals("48.0GB / 64.0GB ", activity.spaceView.getText().toString());
        assertEquals("75%", activity.percentView.getText().toString());
        assertEquals(0.75f, activity.roundProgress.progress, 0.001f);
    }

    @Test
    public void startUpCountFillsLargeFileRowWithFilesOver20MB() throws Exception {
        // A file of exactly 20,000,000 bytes is not listed, so only sizes strictly above that
        // count as large.
        storageFile("movies/big.mp4", 25_000_000);
        storageFile("docs/limit.bin", 20_000_000);
        activity = startMain();
        assertEquals(1, activity.largeFileRecycler.getAdapter().getItemCount());
        assertEquals("25MB", activity.largeFileSizeView.getText().toString());
    }

    @Test
    public void scanAsksToDeleteWhatItFoundOrSaysNothingWasFound() throws Exception {
        // A 10-byte text file is not junk, so the first scan toasts findnothing and returns
        // straight to beforeScan.
        storageFile("keep.txt", 10);
        activity = startMain();
        scan(activity);
        assertEquals(ScanState.beforeScan, state());
        assertEquals(text(R.string.findnothing), ShadowToast.getTextOfLatestToast());
        junk(5);
        scan(activity);
        assertEquals(ScanState.beforeClear, state());
        // Five 1000-byte files give "5KB" between the found and ask strings.
        assertEquals(text(R.string.found) + "5KB" + text(R.string.delete_ask_str),
                activity.logView.getText().toString());
        assertEquals(View.VISIBLE, activity.deleteFrame.getVisibility());
    }

    @Test
    public void eachScanOptionFindsItsOwnKindOfJunk() throws Exception {
        // com.kept is installed, so its Android/data file is not a leftover; com.gone is not
        // installed, so z.dat is found by the corpse option.
        installApp("com.kept", "Kept", 10);
        for (String path : new String[]{"g/x.tmp", "g/y.bak", "Android/data/com.gone/files/z.dat",
                "Android/data/com.kept/files/w.dat", "dl/a.apk", "notes.txt"}) {
            storageFile(path, 100);
        }
        activity = startMain();
        // Each row holds the option key, then the file names that option alone must find.
        // aggressive finds the .bak file on top of .tmp, and notes.txt and w.dat are never found.
        String[][] cases = {{"generic", "x.tmp"}, {"aggressive", "x.tmp", "y.bak"}, {"corpse", "z.dat"},
                {"apk", "a.apk"}};
        for (String[] option : cases) {
            // Only the option under test is switched on, and commit writes it before the scan
            // starts.
            SharedPreferences.Editor editor = AppUtils.prefs.edit();
            for (String key : new String[]{"generic", "aggressive", "corpse", "apk"}) {
                editor.putBoolean(key, key.equals(option[0]));
            }
            editor.commit();
            scan(activity);
            assertEquals(option[0], Arrays.asList(option).subList(1, option.length), found());
            // Cancelling returns the state to beforeScan so the next option can scan again.
            activity.cancelButton.performClick();
        }
    }

    @Test
    public void percentTextOrDetailButtonListsFoundPathsOnlyBeforeClear() throws Exception {
        File junk = storageFile("a/cache/x.bin", 5000);
        activity = startMain();
        // Before any scan, the percent text opens no dialog.
        activity.percentView.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        scan(activity);
        activity.percentView.performClick();
        assertEquals(Arrays.asList(junk.getPath()), detailList());
        ShadowDialog.getLatestDialog().dismiss();
        // Reset so the next detailList reads the detail button's dialog, not the one just
        // dismissed.
        ShadowDialog.reset();
        activity.detailButton.performClick();
        assertEquals(Arrays.asList(junk.getPath()), detailList());
    }

    @Test
    public void cleanDeletesEveryFoundFileUnlessCancelledOrDryRun() throws Exception {
        List<File> junk = junk(7);
        activity = startMain();
        scan(activity);
        activity.cancelButton.performClick();
        assertEquals(ScanState.beforeScan, state());
        // In dry-run mode the clean still reports the 7KB, but every file stays on disk.
        CleanTask.dryRun = true;
        scan(activity);
        clean();
        assertEquals(text(R.string.finish) + "7KB", ShadowToast.getTextOfLatestToast());
        for (File file : junk) {
            assertTrue(file.exists());
        }
        CleanTask.dryRun = false;
        scan(activity);
        clean();
        assertEquals(text(R.string.finish) + "7KB", ShadowToast.getTextOfLatestToast());
        for (File file : junk) {
            assertFalse(file.getName(), file.exists());
        }
        assertEquals(0, activity.cleanTask.clearInfo.pendingTasks);
    }

    @Test
    public void scanButtonDuringAPassCancelsScanAndClean() throws Exception {
        List<File> junk = junk(7);
        activity = startMain();
        // The paused executor queues submitted work until runAll or runNext, so the second press
        // lands before the first pass has scanned anything.
        PausedExecutorService paused = new PausedExecutorService();
        MainActivity.executor = paused;
        activity.scanButton.performClick();
        activity.scanButton.performClick();
        paused.runAll();
        idleUntil(() -> state() == ScanState.beforeScan);
        // A scanned count of zero shows that the cancelled pass never ran its scan.
        assertEquals(0, activity.cleanTask.clearInfo.scannedCount);
        MainActivity.executor = realExecutor;
        scan(activity);
        // The real executor finds the junk first. The paused one then holds the clean, so the scan
        // press cancels it before any file is deleted.
        MainActivity.executor = paused;
        activity.deleteButton.performClick();
        activity.scanButton.performClick();
        paused.runAll();
        idleUntil(() -> state() == ScanState.beforeScan);
        for (File file : junk) {
            assertTrue(file.exists());
        }
        paused.shutdown();
    }

    @Test
    public void cleaningShowsRemainingSizeCleanedSizeAndProgress() throws Exception {
        junk(7);
        storageFile("keep.txt", 10);
        activity = startMain();
        scan(activity);
        PausedExecutorService paused = new PausedExecutorService();
        MainActivity.executor = paused;
        activity.deleteButton.performClick();
        // After two queued tasks run, one 1000-byte file of seven is gone: 6KB remains and 1000B
        // is logged. The progress is 14, the whole part of 100 × 1 / 7 = 14.28.
        paused.runNext();
        paused.runNext();
        idleUntil(() -> "6KB".equals(activity.percentView.getText().toString()));
        assertEquals(text(R.string.clearlog) + "1000B", activity.logView.getText().toString());
        assertEquals(14f, activity.scanButton.progress, 0f);
        paused.runAll();
        idleUntil(() -> state() == ScanState.beforeScan);
        assertEquals(text(R.string.finish) + "7KB", ShadowToast.getTextOfLatestToast());
        paused.shutdown();
    }

    @Test
    public void largeFileRowDeletesAFileAfterConfirmation() throws Exception {
        File big = storageFile("movies/big.mp4", 45_000_000);
        storageFile("movies/small.mp4", 26_000_000);
        activity = startMain();
        // 45MB plus 26MB gives 71MB. Row 0 is the larger file, the one the confirmed click
        // deletes.
        assertEquals("71MB", activity.largeFileSizeView.getText().toString());
        activity.largeFileRecycler.getChildAt(0).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(big.exists());
        assertEquals(1, activity.largeFileRecycler.getAdapter().getItemCount());
        assertEquals("26MB", activity.largeFileSizeView.getText().toString());
    }

    @Test
    public void mainScreenListsInstalledAppsWithTotalSize() throws Exception {
        installApp("com.alpha", "Alpha", 3_000_000);
        installApp("com.beta", "Beta", 2_000_000);
        activity = startMain();
        assertEquals(2, activity.appRecycler.getAdapter().getItemCount());
        // The package files of 3,000,000 and 2,000,000 bytes add up to the "5MB" app total.
        assertEquals("5MB", activity.appSizeView.getText().toString());
    }

    @Test
    public void automaticRatePromptOnlyWhenDue() {
        // The prompt appears at 3 days since start with no earlier showing. Pressing negative
        // records one showing. It is withheld one hour before 3 days, after a rating and after 3
        // showings. After 1 showing it needs more than 15 days since the last check, and after 2
        // showings more than 30 days. It is also withheld when there is no active network.
        assertTrue(autoPrompt(3 * DAY, 0, -1, false));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, FileScanPrefs.getInt(PrefKeys.giveReputationDialogAppearTimesKey, 0));
        assertFalse(autoPrompt(3 * DAY - HOUR, 0, -1, false));
        assertFalse(autoPrompt(40 * DAY, 0, -1, true));
        assertFalse(autoPrompt(40 * DAY, 3, -1, false));
        assertFalse(autoPrompt(40 * DAY, 1, 15 * DAY - HOUR, false));
        assertTrue(autoPrompt(40 * DAY, 1, 15 * DAY + HOUR, false));
        assertFalse(autoPrompt(40 * DAY, 2, 30 * DAY - HOUR, false));
        assertTrue(autoPrompt(40 * DAY, 2, 30 * DAY + HOUR, false));
        Context app = activity.getApplicationContext();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(autoPrompt(40 * DAY, 0, -1, false));
    }

    @Test
    public void likePromptOnSecondScanPressThenAtUseCounts5_12_20_35() {
        activity = startMain();
        List<String> prompts = new ArrayList<>();
        // Each entry is the press number and the stored use count after a scan that showed a
        // dialog. Prompts are expected at presses 2, 6, 13, 21 and 36, where the count reads 1, 5,
        // 12, 20 and 35.
        for (int press = 1; press <= 38; press++) {
            ShadowDialog.reset();
            scan(activity);
            if (ShadowDialog.getLatestDialog() != null) {
                prompts.add(press + ":" + FileScanPrefs.getInt(PrefKeys.usedTimesKey, 0));
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
        assertEquals(Arrays.asList("2:1", "6:5", "13:12", "21:20", "36:35"), prompts);
    }

    @Test
    public void recreatedMainScreenPromptsOnce() {
        ActivityController<MainActivity> main = startMainController();
        // After recreation, two scans must have shown exactly one dialog in all, so the prompt is
        // not shown a second time by the recreated screen.
        main.recreate();
        activity = main.get();
        idleUntil(() -> state() == ScanState.beforeScan && activity.largeFileRecycler != null);
        scan(activity);
        scan(activity);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void fiveStarsOpenTheStoreListingFewerRecordFeedback() throws Exception {
        activity = startMain();
        openRateDialog();
        rate(R.id.star_iv5);
        // With no store app installed, five stars starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        installApp("com.android.vending", "Play Store", 10);
        ComponentName launcher = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        ShadowPackageManager store = shadowOf(activity.getPackageManager());
        // The store package gets a launcher activity so the listing intent can resolve to it.
        store.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        store.addIntentFilterForActivity(launcher, filter);
        openRateDialog();
        rate(R.id.star_iv5);
        Intent listing = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", listing.getComponent().getPackageName());
        // The listing points at this app's own package, and the rating is then recorded.
        assertEquals("market://details?id=" + activity.getPackageName(), listing.getDataString());
        assertTrue(rated());
        openRateDialog();
        // Three stars leave the rating unrecorded until the looper has run 500 ms. After that the
        // thank-you toast shows and no activity starts.
        rate(R.id.star_iv3);
        assertFalse(rated());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(rated());
        assertEquals(text(R.string.thank_feedback), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void feedbackMailFromRateDialogAndFromDislike() {
        activity = startMain();
        openRateDialog();
        // The rate dialog's neutral button starts a mailto intent and records the rating.
        // Disliking in the like prompt and confirming in the dialog that follows also starts one.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertMail(shadowOf(activity).getNextStartedActivity());
        assertTrue(rated());
        showLikePrompt();
        press(DialogInterface.BUTTON_NEGATIVE);
        press(DialogInterface.BUTTON_POSITIVE);
        assertMail(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        activity = startMain();
        back();
        assertEquals(text(R.string.exit_notify), ShadowToast.getTextOfLatestToast());
        // A real 2,100 ms sleep passes the two-second window, so the next back press counts as a
        // first press again and only shows the notice.
        Thread.sleep(2100);
        ShadowToast.reset();
        back();
        assertEquals(text(R.string.exit_notify), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // This second press comes within two seconds of the one before, so the screen finishes.
        back();
        assertTrue(activity.isFinishing());
    }
}
