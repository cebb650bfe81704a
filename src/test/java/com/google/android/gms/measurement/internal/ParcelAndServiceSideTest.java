/*
 * Checks parcel round trips of UserAttributeParcel and EventParcel, the sending rules of
 * SendConditionalUserPropertyRunnable, the read-only key iterator over EventParams, and the hook
 * order of TaskRunnable. roundTrip writes a value into an obtained Parcel, rewinds it and reads it
 * back through the given creator, so every field must survive writeToParcel and createFromParcel
 * in matching order.
 */
package com.google.android.gms.measurement.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.EventParcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParcelAndServiceSideTest {
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; without rewinding, the creator would
        // read from past it.
        parcel.setDataPosition(0);
        @SuppressWarnings("unchecked") T read = (T) creator.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void safeParcelsRoundTrip() {
        UserAttributeParcel attribute = roundTrip(new UserAttributeParcel(2, "tier", 9L, 4L, 2.5f, "gold", "app", null),
                UserAttributeParcel.CREATOR);
        // The 2.5f passed in comes back as the Double 2.5 in doubleValue, which compares equal
        // because 2.5 is exact in both float and double.
        assertEquals(Arrays.asList(2, "tier", 9L, 4L, "gold", "app", 2.5), Arrays.asList(attribute.versionCode,
                attribute.name, attribute.timestamp, attribute.longValue, attribute.stringValue, attribute.origin, attribute.doubleValue));
        Bundle params = new Bundle();
        params.putString("k", "v");
        EventParcel event = roundTrip(new EventParcel(1L, 2L, true, "app", "clean", "x", params, "t"), EventParcel.CREATOR);
        assertEquals(Arrays.asList(1L, 2L, true, "app", "clean", "x", "v", "t"), Arrays.asList(event.id, event.timestamp,
                event.flag, event.origin, event.name, event.extra, event.params.getString("k"), event.tag));
    }

    @Test
    public void conditionalPropertyIsSentOrDiscarded() {
        // With no remoteService set, the first run sends nothing; once remoteService is set, both
        // runs reach it, and the run with the true flag sends null in place of the property,
        // giving [property, null], while lastSendTime becomes positive.
        ServiceClient client = new ServiceClient(new AppMeasurementManager(RuntimeEnvironment.getApplication()));
        ConditionalUserProperty property = new ConditionalUserProperty();
        new SendConditionalUserPropertyRunnable(client, false, new PropertyMetadata(), false, property, null).run();
        List<ConditionalUserProperty> sent = new ArrayList<>();
        client.remoteService = (p, metadata) -> sent.add(p);
        new SendConditionalUserPropertyRunnable(client, false, new PropertyMetadata(), false, property, null).run();
        new SendConditionalUserPropertyRunnable(client, false, new PropertyMetadata(), true, property, null).run();
        assertEquals(Arrays.asList(property, null), sent);
        assertTrue(client.lastSendTime > 0);
    }

    @Test
    public void keyIteratorWalksParamsAndRefusesRemove() {
        Bundle params = new Bundle();
        params.putString("k", "v");
        // The iterator yields the bundle's keys, and remove throws UnsupportedOperationException.
        Iterator<String> keys = new EventParamsKeyIterator(new EventParams(params));
        assertEquals("k", keys.next());
        assertThrows(UnsupportedOperationException.class, keys::remove);
    }

    @Test
    public void taskRunnableRunsBeforeTaskAfterAndSkipsAfterOnFailure() {
        List<String> steps = new ArrayList<>();
        TaskExecutor executor = new TaskExecutor() {
            public void beforeRun() {
                steps.add("before");
            }

            public void runTask(Runnable task) {
                task.run();
            }

            public void afterRun() {
                steps.add("after");
            }
        };
        new TaskRunnable(null, executor, () -> steps.add("task")).run();
        assertEquals(Arrays.asList("before", "task", "after"), steps);
        steps.clear();
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(null, executor, () -> {
            throw new IllegalStateException();
        }).run());
        assertEquals(Arrays.asList("before"), steps);
    }
}
