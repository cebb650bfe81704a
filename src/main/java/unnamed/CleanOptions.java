package unnamed;

/**
 * Which kinds of junk a scan looks for; MainActivity fills it from the preferences.
 */
public class CleanOptions {
    /**
     * Every flag defaults to false, so a fresh instance selects no junk kind.
     */
    public boolean generic;
    public boolean aggressive;
    public boolean corpse;
    public boolean apk;
}
