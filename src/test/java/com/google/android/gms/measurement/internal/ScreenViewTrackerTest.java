/*
 * Checks the screen view events of ScreenViewTracker: resuming activities, naming a screen through
 * setCurrentScreen, and keeping the screen across save and recreation. setUp adds a listener to
 * the manager's event logger that keeps the params of each event. flush posts a latch task to the
 * manager's scheduler and waits up to five seconds for it before the assertions. Home and Detail
 * are empty activities whose simple names appear as the screen class.
 */
package com.google.android.gms.measurement.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenViewTrackerTest {
    public static class Home extends Activity {
    }

    public static class Detail extends Activity {
    }

    private AppMeasurementManager manager;
    private ScreenViewTracker tracker;
    /**
     * A copy-on-write list is used because the listener adds to it while the test reads it.
     */
    private final List<Bundle> views = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        manager = new AppMeasurementManager(RuntimeEnvironment.getApplication());
        tracker = new ScreenViewTracker(manager);
        manager.getEventLogger().listeners.add((origin, name, params) -> views.add(params));
    }

    private void flush() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        manager.getScheduler().post(done::countDown);
        // The result of await is ignored, so a timeout surfaces as a wrong count in the assertions
        // that follow.
        done.await(5, TimeUnit.SECONDS);
    }

    @Test
    public void resumeLogsScreenViewsWithThePreviousScreen() throws Exception {
        Activity home = Robolectric.buildActivity(Home.class).get();
        tracker.onActivityResumed(home);
        tracker.onActivityPaused(home);
        tracker.onActivityResumed(Robolectric.buildActivity(Detail.class).get());
        flush();
        assertEquals(2, views.size());
        // The first view has class Home and no previous class; the second has class Detail with
        // previous class Home, and its previous id _pi equals the first view's id _si, chaining
        // the two.
        assertEquals("Home", views.get(0).getString("_sc"));
        assertFalse(views.get(0).containsKey("_pc"));
        assertEquals("Detail", views.get(1).getString("_sc"));
        assertEquals("Home", views.get(1).getString("_pc"));
        assertEquals(views.get(0).getLong("_si"), views.get(1).getLong("_pi"));
    }

    @Test
    public void setCurrentScreenNamesTheScreenAndRejectsBadCalls() throws Exception {
        Activity detail = Robolectric.buildActivity(Detail.class).get();
        tracker.onActivityResumed(detail);
        // Only the first Cart call logs: a repeat of the same name and class, an empty name, a
        // 101-character name, an empty class, and an activity that was never resumed are each
        // rejected, leaving two views.
        tracker.setCurrentScreen(detail, "Cart", null);
        tracker.setCurrentScreen(detail, "Cart", null);
        tracker.setCurrentScreen(detail, "", null);
        tracker.setCurrentScreen(detail, "x".repeat(101), null);
        tracker.setCurrentScreen(detail, "Other", "");
        tracker.setCurrentScreen(Robolectric.buildActivity(Home.class).get(), "Unknown", null);
        flush();
        assertEquals(2, views.size());
        // The Cart view keeps Detail as both its screen class and its previous class, since the
        // activity did not change.
        assertEquals("Cart", views.get(1).getString("_sn"));
        assertEquals("Detail", views.get(1).getString("_sc"));
        assertEquals("Detail", views.get(1).getString("_pc"));
    }

    @Test
    public void screenIsSavedAndRestoredAcrossRecreation() throws Exception {
        Activity detail = Robolectric.buildActivity(Detail.class).get();
        tracker.onActivityResumed(detail);
        tracker.setCurrentScreen(detail, "Cart", null);
        Bundle saved = new Bundle();
        tracker.onActivitySaveInstanceState(detail, saved);
        tracker.onActivityPaused(detail);
        tracker.onActivityDestroyed(detail);

        Activity recreated = Robolectric.buildActivity(Detail.class).get();
        // Resuming the recreated activity adds no third view: the restored Cart screen stays the
        // last screen, carrying the same id as the Cart view.
        tracker.onActivityCreated(recreated, saved);
        tracker.onActivityResumed(recreated);
        flush();
        assertEquals(2, views.size());
        assertEquals("Cart", tracker.getLastScreen().name);
        assertEquals(views.get(1).getLong("_si"), tracker.getLastScreen().id);
    }
}
