/*
 * Checks the app list and storage rules that work on static state. These cover how App.search
 * sorts, filters and totals apps and when an app counts as uninstalled. They also cover the letter
 * index bounds, timestamp expiry, size formatting, pinyin conversion and deleting large files.
 * Several tests replace App.installedApps or App.cacheFiles directly and then read static results
 * such as App.searchTotalSize and LargeFileScanner.totalSize. setUp resets process state so these
 * statics start fresh.
 */
package unnamed;

import static jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.CleanerTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.App;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.App.SortMode;

@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {
    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void setUp() {
        resetProcessState();
    }

    /**
     * Builds an AppItem directly with a lowercase sort name. The install time goes into
     * lastModified, which the Date order reads.
     */
    private static AppItem app(String name, long size, long installed) {
        AppItem app = new AppItem();
        app.appName = name;
        app.sortName = name.toLowerCase();
        app.cacheSize = size;
        app.lastModified = installed;
        return app;
    }

    private static List<String> names(List<AppItem> apps) {
        return apps.stream().map(a -> a.appName).toList();
    }

    @Test
    public void nameOrderIgnoresCaseAndALeadingNoBreakSpaceAndReadsChineseAsPinyin() throws Exception {
        // Package names come from the name hash so each app gets its own package.
        for (String name : new String[] {"zebra", "\u00A0Mango", "微信", "Apple", "9Lives"}) installApp("p" + name.hashCode(), name, 1);
        List<AppItem> apps = App.search(SortMode.Name, "");
        // The no-break space is ignored and 微信 sorts as "weixin", between M and z. A leading digit
        // sorts first and gets "#" as its index letter.
        assertEquals(List.of("9Lives", "Apple", "\u00A0Mango", "微信", "zebra"), names(apps));
        assertEquals(List.of("#", "A", "M", "W", "Z"), apps.stream().map(a -> a.letter).toList());
    }

    @Test
    public void sizeOrderIsLargestFirstAndDateOrderOldestFirstWithNameBreakingTies() {
        App.installedApps = new ArrayList<>(List.of(app("b", 5, 300), app("a", 5, 100), app("c", 9, 100), app("d", 1, 200)));
        // Size order: c (9) first, then a and b tie at 5 and sort by name, and d (1) comes last.
        assertEquals(List.of("c", "a", "b", "d"), names(App.search(SortMode.Size, "")));
        // Date order: a and c tie at 100 and sort by name, then d (200) and b (300).
        assertEquals(List.of("a", "c", "d", "b"), names(App.search(SortMode.Date, "")));
    }

    @Test
    public void queryMatchesASubstringInAnyCaseAndTotalsOnlyTheMatches() {
        App.installedApps = new ArrayList<>(List.of(app("Mango", 5, 0), app("Kiwi", 2, 0), app("banana", 3, 0)));
        // "AN" matches Mango and banana in any case, so the total is 5 + 3 = 8. An empty query
        // matches all three apps (10), and a miss resets the total to 0.
        assertEquals(List.of("Mango", "banana"), names(App.search(SortMode.Default, "AN")));
        assertEquals(8, App.searchTotalSize);
        assertEquals(3, App.search(SortMode.Default, "").size());
        assertEquals(10, App.searchTotalSize);
        assertEquals(0, App.search(SortMode.Default, "pear").size());
        assertEquals(0, App.searchTotalSize);
    }

    @Test
    public void appIsUninstalledOnlyWhenItsPackageIsGoneAndIsThenDropped() throws Exception {
        installApp("com.example.kept", "Kept", 1);
        installApp("com.example.gone", "Gone", 1);
        // Name order puts Gone at index 0 and Kept at index 1.
        List<AppItem> apps = App.search(SortMode.Name, "");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.gone");
        assertFalse(App.isUninstalled(null));
        // A null item and an app whose package still exists are not uninstalled. The removed
        // package is reported uninstalled and drops out of installedApps.
        assertFalse(App.isUninstalled(apps.get(1)));
        assertTrue(App.isUninstalled(apps.get(0)));
        assertEquals(List.of("Kept"), names(App.installedApps));
    }

    @Test
    public void scaledLetterIndexStaysWithinTheList() {
        // For a list of 13, A maps to 0 and Z to 12. A lowercase letter and a list length of 0
        // both give 0.
        assertEquals(0, LetterIndex.scaledIndex(13, "A"));
        assertEquals(12, LetterIndex.scaledIndex(13, "Z"));
        assertEquals(1, LetterIndex.scaledIndex(52, "A"));
        assertEquals(25, LetterIndex.scaledIndex(26, "Z"));
        assertEquals(0, LetterIndex.scaledIndex(26, "m"));
        assertEquals(0, LetterIndex.scaledIndex(0, "Z"));
    }

    @Test
    @Config(instrumentedPackages = "unnamed")
    public void expiryResetsAFutureTimeAndIsNotExpiredExactlyAtTheLimit() {
        long now = SystemClock.uptimeMillis();
        FileScanPrefs.setLong("k", now + DAY);
        // A timestamp in the future is not expired and is reset to now.
        assertFalse(ExpiryChecker.isExpired("k", 0));
        assertEquals(now, FileScanPrefs.getLong("k", 0));

        FileScanPrefs.setLong("k", now - 30 * DAY);
        // An age of exactly 30 days at a 30-day limit is not expired and is left untouched.
        assertFalse(ExpiryChecker.isExpired("k", 30));
        assertEquals(now - 30 * DAY, FileScanPrefs.getLong("k", 0));
        FileScanPrefs.setLong("k", now - 30 * DAY - 1);
        // One millisecond older than the limit is expired, and the stored time is reset to now.
        assertTrue(ExpiryChecker.isExpired("k", 30));
        assertEquals(now, FileScanPrefs.getLong("k", 0));
    }

    @Test
    public void formatSizeUsesDecimalUnitsWithStrictBoundaries() {
        // Units step at powers of 1000 and only above each boundary: 1000 stays bytes and 1001
        // becomes 1KB. MB and smaller show whole numbers (2,300,000 gives 2MB), while GB shows two
        // decimals.
        assertEquals("1000B", AppUtils.formatSize(1000));
        assertEquals("1KB", AppUtils.formatSize(1001));
        assertEquals("1000KB", AppUtils.formatSize(1_000_000));
        assertEquals("2MB", AppUtils.formatSize(2_300_000));
        assertEquals("1000MB", AppUtils.formatSize(1_000_000_000));
        assertEquals("2.50GB", AppUtils.formatSize(2_500_000_000L));
    }

    @Test
    public void pinyinReplacesOnlyChineseCharacters() {
        assertEquals("weixin App", PinyinUtil.toPinyin("微信 App"));
        // ASCII, punctuation and non-Chinese letters such as ä pass through unchanged.
        assertEquals("Hello-1 ä", PinyinUtil.toPinyin("Hello-1 ä"));
        assertEquals("", PinyinUtil.toPinyin(""));
    }

    @Test
    public void largeFilesListLargestFirstAndDryRunDeleteDropsThemFromTheTotalsOnly() throws Exception {
        File small = storageFile("s.bin", 21_000_000);
        File mid = storageFile("m.bin", 30_000_000);
        File big = storageFile("b.bin", 45_000_000);
        // The files go in unordered (21M, 45M, 30M), and refresh lists them largest first with a
        // total of 96,000,000.
        App.cacheFiles = new ArrayList<>(List.of(small, big, mid));
        LargeFileScanner scanner = new LargeFileScanner(null);
        scanner.refresh();
        assertEquals(List.of(big, mid, small), scanner.files.stream().map(f -> f.file).toList());
        assertEquals(96_000_000, LargeFileScanner.totalSize);

        // Selecting the first (45M) and third (21M) rows gives 66,000,000.
        scanner.files.get(0).selected = scanner.files.get(2).selected = true;
        assertEquals(66_000_000, scanner.getSelectedSize());
        // In dry-run mode the files stay on disk. They are still removed from App.cacheFiles, and
        // the total drops to 96M − 66M = 30M.
        CleanTask.dryRun = true;
        scanner.deleteSelected();
        assertTrue(big.exists() && small.exists());
        assertEquals(List.of(mid), App.cacheFiles);
        assertEquals(30_000_000, LargeFileScanner.totalSize);
    }
}
