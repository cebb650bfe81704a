/*
 * Checks that DeviceIdProvider reads the Android ID once and returns the cached value after the
 * setting changes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {

    @Test
    public void idIsLookedUpOnceAndCached() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "first");
        DeviceIdProvider provider = new DeviceIdProvider(context);
        assertEquals("first", provider.getId());
        // The new value is ignored because the first lookup was cached.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "second");
        assertEquals("first", provider.getId());
    }
}
