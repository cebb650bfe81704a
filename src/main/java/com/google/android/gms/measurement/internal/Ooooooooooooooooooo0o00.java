package com.google.android.gms.measurement.internal;

/**
 * Task that sends a conditional user property with metadata to the remote service.
 */
final class Ooooooooooooooooooo0o00 implements Runnable {
    final Oooooooo0o00 Oooooooooooooooooooooooooooooo;
    final zzp Ooooooooooooooooooooooooooooooooo;
    final boolean Oooooooooooooooooooooooooooooooo;
    final zzaa Ooooooooooooooooooooooooooooooo;
    
    @Override
    public final void run() {
        final OOoooooooooooooooooooo000 remoteService = this.Oooooooooooooooooooooooooooooo.Ooooooooooooooooooooooooooooooo;
        // With no service connection the data is logged as discarded and dropped, not retried.
        if (remoteService == null) {
            this.Oooooooooooooooooooooooooooooo.appManager.getLog().error().log("Discarding data. Failed to send conditional user property to service");
            return;
        }
        com.google.android.gms.common.internal.Preconditions.checkNotNull(this.Ooooooooooooooooooooooooooooooooo);
        final Oooooooo0o00 owner = this.Oooooooooooooooooooooooooooooo;
        zzaa property;
        // When set, null is sent in place of the property.
        if (this.Oooooooooooooooooooooooooooooooo) {
            property = null;
        }
        else {
            property = this.Ooooooooooooooooooooooooooooooo;
        }
        owner.Oooooooooooooooooooooooooooooo0(remoteService, property, this.Ooooooooooooooooooooooooooooooooo);
        // Runs after the send attempt.
        this.Oooooooooooooooooooooooooooooo.Ooooo();
    }

    /**
     * Only owner, metadata, the omit flag and the first property are kept; the other arguments are
     * ignored.
     */
    Ooooooooooooooooooo0o00(final Oooooooo0o00 owner, final boolean unusedFlag, final zzp metadata, final boolean omitProperty, final zzaa property, final zzaa unusedProperty) {
        this.Oooooooooooooooooooooooooooooo = owner;
        this.Ooooooooooooooooooooooooooooooooo = metadata;
        this.Oooooooooooooooooooooooooooooooo = omitProperty;
        this.Ooooooooooooooooooooooooooooooo = property;
    }
}
