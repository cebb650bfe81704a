package com.google.android.gms.common.internal;

/** The service a client binds: package, action, whether it is the explicit action, bind flags. */
final class ServiceInfo {
    /**
     * Distinct from GmsClientSupervisor.ServiceInfo, the nested class of the same simple name,
     * which has no explicit flag.
     */
    private final String packageName;
    private final String serviceName;
    /**
     * Only stored and returned; nothing here acts on it.
     */
    private final boolean explicit;
    private final int bindFlags;

    ServiceInfo(String packageName, String serviceName, boolean explicit, int bindFlags) {
        this.packageName = packageName;
        this.serviceName = serviceName;
        this.explicit = explicit;
        this.bindFlags = bindFlags;
    }

    String getPackageName() {
        return packageName;
    }

    String getServiceName() {
        return serviceName;
    }

    boolean isExplicit() {
        return explicit;
    }

    int getBindFlags() {
        return bindFlags;
    }
}
