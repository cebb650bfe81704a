/*
 * Base for parts built on a ManagerOwner: passes the owner's manager to ManagerHolder and keeps
 * the owner for subclasses.
 */
package com.google.android.gms.measurement.internal;

class OwnedPartBase extends ManagerHolder implements OwnedPart
{
    protected final ManagerOwner owner;
    
    OwnedPartBase(final ManagerOwner owner) {
        super(owner.getManager());
        com.google.android.gms.common.internal.Preconditions.checkNotNull(owner);
        this.owner = owner;
    }
}
