/*
 * Checks that AppMeasurementCore forwards calls to AppMeasurementDynamiteService and hands back
 * its answers. Before each test the core's static instance field is cleared through reflection,
 * getInstance is called with an init bundle, and the test keeps the module recorded in
 * AppMeasurementDynamiteService.last. Tests cover event logging and listeners, the user id, user
 * and conditional properties, id getters, the measurement switch and the forwarding of activity
 * lifecycle callbacks.
 */
package com.google.android.gms.internal.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsCoreTest {
    private AppMeasurementCore core;
    private AppMeasurementDynamiteService module;

    @Before
    public void startCoreOnStandInModule() throws Exception {
        // Setting the static instance to null before getInstance makes each test start from a new
        // core rather than one left by an earlier test.
        Field instance = AppMeasurementCore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Bundle init = new Bundle();
        init.putString("google_app_id", "1:42:android:cafe");
        core = AppMeasurementCore.getInstance(RuntimeEnvironment.getApplication(), "app", "app", "cleaner", init);
        assertEquals(25, core.getMaxUserProperties("app"));
        module = AppMeasurementDynamiteService.last;
    }

    @Test
    public void callsReachTheModuleAndGettersComeBack() {
        List<String> heard = new CopyOnWriteArrayList<>();
        // The listener records origin, name and the item parameter, so the clean event must appear
        // as app/clean/cache.
        core.registerOnMeasurementEventListener((origin, name, params) -> heard.add(origin + "/" + name + "/" + params.get("item")));
        Bundle params = new Bundle();
        params.putString("item", "cache");
        core.logEvent("app", "clean", params);
        core.setUserId("user-7");
        Bundle tier = new Bundle();
        tier.putString("name", "tier");
        tier.putString("value", "gold");
        core.setConditionalUserProperty("tier", "app", tier);

        assertEquals("gold", core.getUserProperties("app", null, false).get("tier"));
        assertEquals("gold", core.getConditionalUserProperties("tier", "app").get(0).getString("value"));
        assertEquals(Arrays.asList("app/clean/cache"), heard);
        assertEquals("user-7", module.userId);
        assertEquals(core.getAppInstanceId(), core.getLastAppInstanceId());
        assertEquals("1:42:android:cafe", core.getGmpAppId());
        // Arguments are evaluated left to right, so the expected side calls generateEventId first:
        // if it returns 7, the next call must return 8.
        assertEquals(core.generateEventId() + 1, core.generateEventId());

        core.clearConditionalUserProperty(tier);
        assertTrue(core.getConditionalUserProperties("tier", "app").isEmpty());
        // With measurement disabled, the dropped event must not reach the module, which still
        // holds only the clean event.
        core.setMeasurementEnabled(false);
        core.logEvent("app", "dropped", params);
        core.getAppInstanceId();
        assertEquals(1, module.events.size());
    }

    @Test
    public void activityLifecycleIsForwardedToTheModule() {
        // One activity goes through create, start, resume, pause, save, stop and destroy, and the
        // module must record each step in that order under the simple class name Activity.
        Robolectric.buildActivity(Activity.class).setup().pause().saveInstanceState(new Bundle()).stop().destroy();
        core.getAppInstanceId();
        assertEquals(Arrays.asList("created Activity", "started Activity", "resumed Activity", "paused Activity",
                "saved Activity", "stopped Activity", "destroyed Activity"), module.lifecycle);
    }
}
