package jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.ScanState;

/**
 * The start: Robolectric is the host. It starts the real App and MainActivity from the manifest,
 * answers the storage permission dialog with "allow", lets the main looper run until the start-up
 * file count has finished and prints what the main screen shows. Run it with the README's start
 * command; -Dcleaner.storage=/some/folder makes that folder the external storage.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The property is optional; when it is absent or empty, Robolectric's own external storage
        // folder stays in place.
        String folder = System.getProperty("cleaner.storage");
        if (folder != null && !folder.isEmpty()) {
            ShadowEnvironment.setExternalStorageDirectory(new File(folder).getAbsoluteFile().toPath());
        }
        // A device reports its own storage figures; StatFs here reports nothing until told.
        File storage = Environment.getExternalStorageDirectory();
        // StatFs is registered in blocks, so each byte figure from the real folder is divided by
        // the shadow's block size first.
        long block = ShadowStatFs.BLOCK_SIZE;
        ShadowStatFs.registerStats(storage, (int) (storage.getTotalSpace() / block),
                (int) (storage.getFreeSpace() / block), (int) (storage.getUsableSpace() / block));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric shows no permission dialog; it only records the last request, and that
        // record is null when nothing was asked.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // Granting in the shadow alone would leave the activity waiting, so the "allow" answer
            // is also delivered through the callback below.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }

        // Ten minutes caps the wait. On time-out the loop ends without failing, and whatever the
        // screen shows is printed.
        long deadline = System.currentTimeMillis() + 600_000;
        while (System.currentTimeMillis() < deadline && (activity.cleanTask == null
                || activity.cleanTask.stateController.state != ScanState.beforeScan
                || activity.largeFileRecycler == null || activity.appRecycler == null)) {
            // idle runs only what is already queued on the main looper. The sleep gives the
            // background count time to post its results.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more pass runs anything posted after the condition last held.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Storage:     " + activity.spaceView.getText());
        System.out.println("Used:        " + activity.percentView.getText());
        System.out.println("Apps:        " + activity.appSizeView.getText()
                + " in " + activity.appRecycler.getAdapter().getItemCount() + " apps");
        System.out.println("Large files: " + activity.largeFileSizeView.getText()
                + " in " + activity.largeFileRecycler.getAdapter().getItemCount() + " files");
        System.out.println("Scan button: " + activity.cleanTask.stateController.currentText);
    }
}
