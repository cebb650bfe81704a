/*
 * Checks the Application value type built by ApplicationImpl.Builder. It tests equality and hash
 * codes against another implementation of the same interface, organization handling, and the
 * checks on required and null fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ApplicationImplTest {

    /**
     * Identifier, version and installation id are fixed, so two results differ only by display
     * version; organization stays unset.
     */
    private static Report.AppModel.Application build(String displayVersion) {
        return new ApplicationImpl.Builder().setIdentifier("com.example").setVersion("7")
                .setDisplayVersion(displayVersion).setInstallationUuid("uuid").build();
    }

    @Test
    public void recordWithOptionalFieldsEqualsAcrossImplementations() {
        Report.AppModel.Application app = build("1.0");
        // Another implementation with the same values, read through its getters.
        Report.AppModel.Application other = new Report.AppModel.Application() {
            public String getIdentifier() { return "com.example"; }
            public String getVersion() { return "7"; }
            public String getDisplayVersion() { return "1.0"; }
            public Organization getOrganization() { return null; }
            public String getInstallationUuid() { return "uuid"; }
            public String getDevelopmentPlatform() { return null; }
            public String getDevelopmentPlatformVersion() { return null; }
        };
        // Equality goes through the interface getters, so a different class with the same values
        // is equal.
        assertEquals(app, other);
        assertEquals(app, build("1.0"));
        assertEquals(app.hashCode(), build("1.0").hashCode());
        // A null display version makes the records unequal in both directions and changes the hash
        // code.
        assertNotEquals(app, build(null));
        assertNotEquals(build(null), app);
        assertNotEquals(app.hashCode(), build(null).hashCode());
    }

    @Test
    public void organizationIsKeptAndComparedByClsId() {
        Report.AppModel.Application app = new ApplicationImpl.Builder().setIdentifier("com.example").setVersion("7")
                .setOrganization(new OrganizationImpl("cls")).build();
        // Organizations compare and hash by their id string.
        assertEquals(new OrganizationImpl("cls"), app.getOrganization());
        assertEquals(new OrganizationImpl("cls").hashCode(), app.getOrganization().hashCode());
        assertNotEquals(new OrganizationImpl("other"), app.getOrganization());
        // Adding an organization alone is enough to make otherwise equal records differ.
        assertNotEquals(build(null), new ApplicationImpl.Builder().setIdentifier("com.example").setVersion("7")
                .setInstallationUuid("uuid").setOrganization(new OrganizationImpl("cls")).build());
    }

    @Test
    public void identifierAndVersionAreRequired() {
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> new ApplicationImpl.Builder().setDisplayVersion("1.0").build());
        // The message names each missing property, identifier then version, separated by spaces.
        assertEquals("Missing required properties: identifier version", e.getMessage());
        // Setters reject null at once rather than at build time.
        assertThrows(NullPointerException.class, () -> new ApplicationImpl.Builder().setVersion(null));
        assertThrows(NullPointerException.class, () -> new ApplicationImpl.Builder().setIdentifier(null));
    }
}
