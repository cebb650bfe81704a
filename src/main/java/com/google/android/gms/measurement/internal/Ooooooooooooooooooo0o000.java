package com.google.android.gms.measurement.internal;

class Ooooooooooooooooooo0o000 extends OOoooooooooooooooooooooo00000 implements OOoooooooooooooooooooo00000
{
    protected final Oooooooo0o000 Ooooooooooooooooooooooooooooooooo;
    
    /**
     * The owner must be non-null; its value is handed to the superclass before the owner itself is
     * stored.
     */
    Ooooooooooooooooooo0o000(final Oooooooo0o000 owner) {
        super(owner.Ooooooooooooooo());
        com.google.android.gms.common.internal.Preconditions.checkNotNull(owner);
        this.Ooooooooooooooooooooooooooooooooo = owner;
    }
}
