/*
 * Holds one immutable description of an application: a required identifier and version, plus an
 * optional display version, organization, installation UUID, development platform and platform
 * version. Instances come only from the nested Builder, which collects values through chained
 * setters and copies them into the private constructor on build(). The equals method compares
 * against any Application through its getters, treating two nulls in an optional field as equal,
 * and hashCode folds the same seven fields in the same order.
 */
package unnamed;

/**
 * Immutable once built, because every field is final and the constructor is private to this class
 * and its Builder.
 */
final class ApplicationImpl extends Report.AppModel.Application {
    /**
     * The identifier and version fields are never null, since the Builder rejects null for both
     * and build() refuses to run without them.
     */
    private final String identifier;
    private final String version;
    /**
     * This field and the four after it may be null; equals, hashCode and toString all handle that
     * case.
     */
    private final String displayVersion;
    private final Report.AppModel.Application.Organization organization;
    private final String installationUuid;
    private final String developmentPlatform;
    private final String developmentPlatformVersion;

    @Override
    public String getVersion(){
        return version;
    };

    @Override
    public Organization getOrganization(){
        return organization;
    }

    @Override
    public String getInstallationUuid(){
        return installationUuid;
    };

    @Override
    public String getIdentifier(){
        return identifier;
    };

    @Override
    public String getDisplayVersion() {
        return displayVersion;
    }

    @Override
    public String getDevelopmentPlatformVersion(){
        return developmentPlatformVersion;
    };

    @Override
    public String getDevelopmentPlatform() {
        return developmentPlatform;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // A null argument fails this instanceof test, so equals(null) returns false.
        if (!(o instanceof Report.AppModel.Application)) {
            return false;
        }
        Report.AppModel.Application that = (Report.AppModel.Application) o;
        // Identifier and version are compared without null checks because build() refuses nulls
        // for them. Any Application implementation can be equal, since the other side is read
        // through its getters.
        if (!(this.identifier.equals(that.getIdentifier()) && this.version.equals(that.getVersion()))) {
            return false;
        }
        // Each optional field follows the same rule: both null counts as a match, one null does
        // not, otherwise String or Organization equals decides.
        if (this.displayVersion == null) {
            if (that.getDisplayVersion() != null) {
                return false;
            }
        } else if (!this.displayVersion.equals(that.getDisplayVersion())) {
            return false;
        }
        if (this.organization == null) {
            if (that.getOrganization() != null) {
                return false;
            }
        } else if (!this.organization.equals(that.getOrganization())) {
            return false;
        }
        if (this.installationUuid == null) {
            if (that.getInstallationUuid() != null) {
                return false;
            }
        } else if (!this.installationUuid.equals(that.getInstallationUuid())) {
            return false;
        }
        if (this.developmentPlatform == null) {
            if (that.getDevelopmentPlatform() != null) {
                return false;
            }
        } else if (!this.developmentPlatform.equals(that.getDevelopmentPlatform())) {
            return false;
        }
        if (this.developmentPlatformVersion == null) {
            if (that.getDevelopmentPlatformVersion() != null) {
                return false;
            }
        } else if (!this.developmentPlatformVersion.equals(that.getDevelopmentPlatformVersion())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the identifier hash XORed with 1000003, then for each further field
        // multiplies by 1000003 and XORs in that field's hash, using 0 for null. For example, an
        // identifier hash of 1 gives a start of 1 ^ 1000003 = 1000002; products wrap around on int
        // overflow.
        int i = (((((this.identifier.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003) ^ (this.displayVersion == null ? 0 : this.displayVersion.hashCode())) * 1000003;
        int i2 = (i ^ (this.organization == null ? 0 : this.organization.hashCode())) * 1000003;
        int i3 = (i2 ^ (this.installationUuid == null ? 0 : this.installationUuid.hashCode())) * 1000003;
        int i4 = (i3 ^ (this.developmentPlatform == null ? 0 : this.developmentPlatform.hashCode())) * 1000003;
        // The last field is XORed in without a following multiply, so it ends the chain.
        int i5 = 0;
        if (this.developmentPlatformVersion != null) {
            i5 = this.developmentPlatformVersion.hashCode();
        }
        return i4 ^ i5;
    }

    @Override
    public String toString() {
        // Null optional fields print as the text "null".
        return "Application{identifier=" + this.identifier + ", version=" + this.version + ", displayVersion=" + this.displayVersion + ", organization=" + this.organization + ", installationUuid=" + this.installationUuid + ", developmentPlatform=" + this.developmentPlatform + ", developmentPlatformVersion=" + this.developmentPlatformVersion + "}";
    }

    /**
     * Performs no checks of its own and relies on build() for the required fields.
     */
    private ApplicationImpl(String identifier, String version, String displayVersion, Organization organization, String installationUuid, String developmentPlatform, String developmentPlatformVersion) {
        this.identifier = identifier;
        this.version = version;
        this.displayVersion = displayVersion;
        this.organization = organization;
        this.installationUuid = installationUuid;
        this.developmentPlatform = developmentPlatform;
        this.developmentPlatformVersion = developmentPlatformVersion;
    }

    /**
     * Mutable collector whose fields all start null; every setter returns this for chaining, and
     * build() can be called again to produce a new instance from the current values.
     */
    static final class Builder extends Report.AppModel.Application.ApplicationBuilder {
        private String identifier;
        private String developmentPlatform;
        private String installationUuid;
        private Report.AppModel.Application.Organization organization;
        private String displayVersion;
        private String version;
        private String developmentPlatformVersion;

        @Override
        public Report.AppModel.Application.ApplicationBuilder setVersion(String version) {
            // Null is rejected immediately, so once set, version can be replaced but never cleared
            // back to null.
            if (version == null) {
                throw new NullPointerException("Null version");
            }
            this.version = version;
            return this;
        }

        @Override
        public Report.AppModel.Application.ApplicationBuilder setOrganization(Report.AppModel.Application.Organization organization) {
            // The optional setters accept null, which leaves that field unset in the built object.
            this.organization = organization;
            return this;
        }

        @Override
        public Report.AppModel.Application.ApplicationBuilder setInstallationUuid(String installationUuid) {
            this.installationUuid = installationUuid;
            return this;
        }

        @Override
        public Report.AppModel.Application.ApplicationBuilder setIdentifier(String identifier) {
            if (identifier == null) {
                throw new NullPointerException("Null identifier");
            }
            this.identifier = identifier;
            return this;
        }

        @Override
        public Report.AppModel.Application.ApplicationBuilder setDisplayVersion(String displayVersion) {
            this.displayVersion = displayVersion;
            return this;
        }

        @Override
        public Report.AppModel.Application.ApplicationBuilder setDevelopmentPlatformVersion(String developmentPlatformVersion) {
            this.developmentPlatformVersion = developmentPlatformVersion;
            return this;
        }

        @Override
        public Report.AppModel.Application.ApplicationBuilder setDevelopmentPlatform(String developmentPlatform) {
            this.developmentPlatform = developmentPlatform;
            return this;
        }

        @Override
        public Report.AppModel.Application build() {
            // Collects the name of each missing required field, with a leading space; if neither
            // was set, the message reads "Missing required properties: identifier version".
            String missing = "";
            if (this.identifier == null) {
                missing = missing + " identifier";
            }
            if (this.version == null) {
                missing = missing + " version";
            }
            if (missing.isEmpty()) {
                return new ApplicationImpl(this.identifier, this.version, this.displayVersion, this.organization, this.installationUuid, this.developmentPlatform, this.developmentPlatformVersion);
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }
}
