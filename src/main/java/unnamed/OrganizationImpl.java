/*
 * Immutable Organization value holding one clsId, which the constructor refuses to accept as null.
 * The equals method accepts any Organization whose getClsId is equal, and hashCode is the clsId
 * hash XORed with 1000003.
 */
package unnamed;

final class OrganizationImpl extends Report.AppModel.Application.Organization {
    private final String clsId;

    OrganizationImpl(String clsId) {
        if (clsId == null) {
            throw new NullPointerException("Null clsId");
        }
        this.clsId = clsId;
    }

    @Override
    public String getClsId() {
        return clsId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Report.AppModel.Application.Organization)) {
            return false;
        }
        Report.AppModel.Application.Organization that = (Report.AppModel.Application.Organization) o;
        return this.clsId.equals(that.getClsId());
    }

    @Override
    public int hashCode() {
        return this.clsId.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "Organization{clsId=" + this.clsId + "}";
    }
}
