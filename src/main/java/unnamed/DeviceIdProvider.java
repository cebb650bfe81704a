/*
 * IdProvider that asks DeviceIdentity for the device id on the first getId call and returns the
 * stored value afterwards.
 */
package unnamed;

import android.content.Context;

public class DeviceIdProvider implements IdProvider {
    private final Context context;
    private boolean initialized = false;
    private String cachedId;

    public DeviceIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getId() {
        // The separate flag means a null id is stored too, so the lookup is never retried.
        if (!initialized) {
            cachedId = DeviceIdentity.getDeviceId(context);
            initialized = true;
        }

        return cachedId != null ? cachedId : null;
    }
}
