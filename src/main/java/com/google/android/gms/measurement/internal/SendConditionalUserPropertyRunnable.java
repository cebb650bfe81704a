/*
 * Sends a conditional user property and its metadata through the service client's remote service,
 * then records the send time. With no remote service it logs an error and drops the data.
 */
package com.google.android.gms.measurement.internal;

final class SendConditionalUserPropertyRunnable implements Runnable {
    final ServiceClient serviceClient;
    final PropertyMetadata metadata;
    final boolean omitProperty;
    final ConditionalUserProperty property;
    
    @Override
    public final void run() {
        // Read once into a local so the null check and the send use the same service.
        final RemoteMeasurementService remoteService = this.serviceClient.remoteService;
        if (remoteService == null) {
            this.serviceClient.appManager.getLog().error().log("Discarding data. Failed to send conditional user property to service");
            return;
        }
        com.google.android.gms.common.internal.Preconditions.checkNotNull(this.metadata);
        ConditionalUserProperty property;
        // With omitProperty set, null goes in place of the property, but the metadata must still
        // be non-null.
        if (this.omitProperty) {
            property = null;
        }
        else {
            property = this.property;
        }
        this.serviceClient.sendConditionalUserProperty(remoteService, property, this.metadata);
        // Reached only after a send, so the discard path leaves lastSendTime unchanged.
        this.serviceClient.updateLastSendTime();
    }

    SendConditionalUserPropertyRunnable(final ServiceClient owner, final boolean unusedFlag, final PropertyMetadata metadata, final boolean omitProperty, final ConditionalUserProperty property, final ConditionalUserProperty unusedProperty) {
        this.serviceClient = owner;
        this.metadata = metadata;
        this.omitProperty = omitProperty;
        this.property = property;
    }
}
