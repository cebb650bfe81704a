/*
 * Describes an application record only as abstract getters, plus an abstract builder whose setters
 * each return the builder, so calls can chain before build produces an Application. Nothing here
 * is implemented: concrete subclasses supply the storage and the build step. Organization sits
 * under Application and carries one value, read through getClsId.
 */
package unnamed;

/**
 * Crash report model; only the application part is used here.
 */
final class Report {

    static final class AppModel {

        /**
         * An application record, read through its getters.
         */
        abstract static class Application {
            public abstract String getIdentifier();

            public abstract String getVersion();

            public abstract String getDisplayVersion();

            public abstract Organization getOrganization();

            public abstract String getInstallationUuid();

            public abstract String getDevelopmentPlatform();

            public abstract String getDevelopmentPlatformVersion();

            abstract static class Organization {
                public abstract String getClsId();
            }

            /**
             * Each setter pairs with one getter of Application by name and type, so a new field
             * needs a getter and a setter.
             */
            abstract static class ApplicationBuilder {
                public abstract ApplicationBuilder setIdentifier(String identifier);

                public abstract ApplicationBuilder setVersion(String version);

                public abstract ApplicationBuilder setDisplayVersion(String displayVersion);

                public abstract ApplicationBuilder setOrganization(Organization organization);

                public abstract ApplicationBuilder setInstallationUuid(String installationUuid);

                public abstract ApplicationBuilder setDevelopmentPlatform(String developmentPlatform);

                public abstract ApplicationBuilder setDevelopmentPlatformVersion(String developmentPlatformVersion);

                public abstract Application build();
            }
        }
    }
}
