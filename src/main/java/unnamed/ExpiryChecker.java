package unnamed;

public class ExpiryChecker {

    /**
     * Returns true if more than maxAgeDays have passed since the time stored for the key,
     * and then stores the current time. A stored time in the future is reset to now.
     */
    public static boolean isExpired(String key, int maxAgeDays) {
        long now  = System.currentTimeMillis();
        long last = FileScanPrefs.getLong(key, 0L);
        long age  = now - last;

        // A stored time after now, such as after a clock change, is reset rather than left to
        // block expiry.
        if (age < 0) {
            FileScanPrefs.setLong(key, now);
            return false;
        }
        // Widened to long before multiplying, since 30 days is 2,592,000,000 ms, past int range.
        // An age exactly at the limit is not expired.
        if (age <= (long) maxAgeDays * 24L * 60L * 60L * 1000L) {
            return false;
        }
        FileScanPrefs.setLong(key, now);
        return true;
    }
}
