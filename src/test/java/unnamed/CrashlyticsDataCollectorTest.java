/*
 * Checks how CrashlyticsDataCollector decides whether collection is enabled. A stored preference
 * comes first, then the manifest meta-data flag, then the FirebaseApp default. A completed init
 * task is read as enabled. whenReady also needs an explicit setCollectionEnabled(true). Each test
 * gets a fresh FirebaseApp, and tearDown clears it so the next initializeApp can create it again.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashlyticsDataCollectorTest {
    /**
     * The same key is used both as the manifest meta-data name and as the stored preference name.
     */
    private static final String FLAG = "firebase_crashlytics_collection_enabled";
    private Context context;
    private FirebaseApp app;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        app = FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build());
    }

    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    private void setManifestFlag(boolean enabled) {
        Bundle metaData = new Bundle();
        metaData.putBoolean(FLAG, enabled);
        // The meta-data is written into the shadow package info, where the application metaData is
        // read.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    private boolean initCompletes() {
        // A new collector per call makes each check read the current settings.
        return new CrashlyticsDataCollector(app).getInitTask().isComplete();
    }

    @Test
    public void storedPreferenceWinsThenManifestThenFirebaseDefault() {
        // The Firebase default is on at first. Turning it off disables collection, the manifest
        // flag set to true overrides that, and a stored false overrides the manifest.
        assertTrue(initCompletes());
        app.setDataCollectionDefaultEnabled(false);
        assertFalse(initCompletes());
        setManifestFlag(true);
        assertTrue(initCompletes());
        DeviceIdentity.getPrefs(context).edit().putBoolean(FLAG, false).commit();
        assertFalse(initCompletes());
    }

    @Test
    public void whenReadyNeedsBothSignalsAndOnlyEnablingIsAccepted() {
        CrashlyticsDataCollector collector = new CrashlyticsDataCollector(app);
        // Disabling is rejected with an exception; only enabling is accepted.
        assertThrows(IllegalStateException.class, () -> collector.setCollectionEnabled(false));
        // whenReady stays pending until collection is enabled explicitly.
        assertFalse(collector.whenReady().isComplete());
        collector.setCollectionEnabled(true);
        assertTrue(collector.whenReady().isComplete());

        // With the manifest flag false, enabling alone does not complete whenReady.
        setManifestFlag(false);
        CrashlyticsDataCollector disabled = new CrashlyticsDataCollector(app);
        disabled.setCollectionEnabled(true);
        assertFalse(disabled.whenReady().isComplete());
    }
}
