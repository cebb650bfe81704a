/*
 * Drives the large-file screen under Robolectric against two real files on the emulated external
 * storage: a 25,000,000-byte zip and a 40,000,000-byte film. setUp resets the process statics and
 * writes both files. Each test then opens the screen in one of two ways: alone, with
 * App.cacheFiles filled by hand, or from the main screen's detail button. It taps rows, the
 * select-all box and the delete button with its confirmation dialog. It then checks the files on
 * disk, the adapter's item count and the title, size and button summary.
 */
package jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp;

import static jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.CleanerTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.ui.LargeFileActivity;

@RunWith(RobolectricTestRunner.class)
public class LargeFileScreenTest {
    /**
     * The widget fields below are looked up again by each open call, so they always belong to the
     * screen opened last.
     */
    private File zip, film;
    private ActivityController<MainActivity> main;
    private RecyclerView list;
    private TextView title, size;
    private CheckBox checkAll;
    private View deleteButton;

    @Before
    public void setUp() throws Exception {
        resetProcessState();
        // The sizes are chosen so they show as "25MB" and "40MB", and "65MB" together when both
        // rows are ticked.
        zip = storageFile("Download/big.zip", 25_000_000);
        film = storageFile("Movies/film.mp4", 40_000_000);
    }

    @After
    public void tearDown() {
        // Only the test that starts the main screen sets main; the others leave it null, so this
        // guard skips them.
        if (main != null) release(main.get());
    }

    /**
     * A null intent starts the screen with no extras. The wait ends only when every adapter item
     * has a laid-out child, so row(position) finds a bound view holder instead of null.
     */
    private void open(Intent intent) {
        LargeFileActivity screen = Robolectric.buildActivity(LargeFileActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.list_large_file);
        title = screen.findViewById(R.id.toolbar_title);
        size = screen.findViewById(R.id.tv_totalsize);
        checkAll = screen.findViewById(R.id.checkall);
        deleteButton = screen.findViewById(R.id.fab);
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
    }

    /**
     * The zip comes first in this list, yet the first test finds the film in row 0, so the screen
     * does not keep this order.
     */
    private void openAlone() {
        App.cacheFiles = new ArrayList<>(Arrays.asList(zip, film));
        open(null);
    }

    /**
     * Throws a NullPointerException if the position has no bound holder, so it is only called
     * after open's wait.
     */
    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private CheckBox box(int position) {
        return row(position).findViewById(R.id.checkbox);
    }

    /**
     * The dialog is taken as the latest shown one, so the delete tap must come first.
     * BUTTON_NEGATIVE keeps the file and BUTTON_POSITIVE deletes it, as the first test shows.
     */
    private void confirmDelete(int button) {
        tap(deleteButton);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    private void assertSummary(String expectedTitle, String expectedSize, int deleteVisibility) {
        assertEquals(expectedTitle, title.getText().toString());
        assertEquals(expectedSize, size.getText().toString());
        assertEquals(deleteVisibility, deleteButton.getVisibility());
    }

    @Test
    public void tickedRowIsDeletedOnlyAfterConfirmation() {
        openAlone();
        assertEquals("film.mp4", ((TextView) row(0).findViewById(R.id.name)).getText().toString());
        assertEquals("25MB", ((TextView) row(1).findViewById(R.id.size)).getText().toString());
        // With nothing ticked, the title carries no count, the size text is empty and the delete
        // button is gone.
        assertSummary("Large files", "", View.GONE);

        tap(box(0));
        assertSummary("Large files(1)", "40MB", View.VISIBLE);

        confirmDelete(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(film.exists());
        assertEquals(2, list.getAdapter().getItemCount());

        // Confirming removes only the ticked film. App.cacheFiles shrinks to the zip alone, and
        // the summary returns to its unticked form.
        confirmDelete(DialogInterface.BUTTON_POSITIVE);
        assertFalse(film.exists());
        assertTrue(zip.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(List.of(zip), App.cacheFiles);
        assertSummary("Large files", "", View.GONE);
        assertTrue(App.largeFilesLoaded);
    }

    @Test
    public void selectAllTicksEveryRowAndUntickingOneRowClearsOnlySelectAll() {
        openAlone();
        tap(checkAll);
        assertTrue(box(0).isChecked() && box(1).isChecked());
        // 40MB plus 25MB gives the "65MB" total for the two ticked rows.
        assertSummary("Large files(2)", "65MB", View.VISIBLE);

        tap(box(1));
        assertFalse(checkAll.isChecked());
        assertTrue(box(0).isChecked());
        assertSummary("Large files(1)", "40MB", View.VISIBLE);

        // The first tap ticks every row again; the second unticks them all.
        tap(checkAll);
        tap(checkAll);
        assertFalse(box(0).isChecked() || box(1).isChecked());
        assertSummary("Large files", "", View.GONE);
    }

    @Test
    public void selectAllWhileTheScanRunsKeepsTheScreenOpen() throws Exception {
        App.cacheFiles = new ArrayList<>(Arrays.asList(zip, film));
        // The shared executor is held busy, so the screen's scan waits behind it.
        ExecutorService shared = MainActivity.executor;
        CountDownLatch scanHeld = new CountDownLatch(1);
        MainActivity.executor = Executors.newSingleThreadExecutor();
        MainActivity.executor.execute(() -> {
            try {
                scanHeld.await();
            } catch (InterruptedException ignored) {
            }
        });
        try {
            LargeFileActivity screen = Robolectric.buildActivity(LargeFileActivity.class).setup().get();
            list = screen.findViewById(R.id.list_large_file);
            // Select-all is pressed while the list is still empty; the screen must not finish
            // because of it.
            tap(screen.findViewById(R.id.checkall));
            assertFalse(screen.isFinishing());
        } finally {
            // The latch is released before shutdown so the blocked task can end. The shared
            // executor is restored so later tests run on it.
            scanHeld.countDown();
            MainActivity.executor.shutdown();
            MainActivity.executor = shared;
        }
        // Once the held task ends, the queued scan fills the list with both files.
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void mainScreenReloadsItsLargeFileRowAfterDeletingOnTheScreen() {
        main = startMainController();
        MainActivity activity = main.get();
        assertEquals(2, activity.largeFileRecycler.getAdapter().getItemCount());
        assertEquals("65MB", activity.largeFileSizeView.getText().toString());

        // Robolectric records the started intent instead of launching it, so the test pauses the
        // main screen and builds the large-file screen from that intent itself.
        tap(activity.largeFileDetailButton);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LargeFileActivity.class.getName(), intent.getComponent().getClassName());
        main.pause();
        open(intent);
        tap(checkAll);
        confirmDelete(DialogInterface.BUTTON_POSITIVE);
        assertFalse(zip.exists() || film.exists());

        // The old adapter is kept so the wait below can tell when resuming has installed a new
        // one.
        RecyclerView.Adapter<?> before = activity.largeFileRecycler.getAdapter();
        main.resume();
        idleUntil(() -> activity.largeFileRecycler.getAdapter() != before);
        assertEquals(0, activity.largeFileRecycler.getAdapter().getItemCount());
        assertEquals("0B", activity.largeFileSizeView.getText().toString());
        // Here App.largeFilesLoaded is expected false after the return, while the first test
        // expects it true after deleting on a screen opened alone.
        assertFalse(App.largeFilesLoaded);
    }
}
