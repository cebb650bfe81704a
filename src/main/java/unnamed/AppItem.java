/*
 * Mutable record of one app's name, package, version code, cache size, icon, path, timestamp,
 * package info and sort keys.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

public class AppItem {
    public String appName;
    public String packageName;
    public int versionCode;
    public long cacheSize;
    public Bitmap icon;
    public String path;
    public long lastModified;
    public PackageInfo packageInfo;
    public String sortName;
    public String letter;

}
