package com.google.android.gms.common.internal;

import android.os.Bundle;

/** Connection details a service returns after init. */
public final class ConnectionInfo {
    /**
     * Package-private with no accessor, so only code in this package reads or fills the bundle.
     */
    Bundle bundle;
}
