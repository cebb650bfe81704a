package unnamed;

/**
 * Limits an exception stack trace to its first and last frames, up to the given size.
 */
public class StackTraceLimiter implements StackTraceFilter {
    private final int limit;

    public StackTraceLimiter(int limit) {
        this.limit = limit;
    }

    /**
     * Keeps the first (limit - limit / 2) and the last (limit / 2) frames.
     */
    @Override
    public StackTraceElement[] filterStackTrace(StackTraceElement[] stack) {
        // Traces within the limit are returned as the same array, not copied.
        if (stack.length <= limit) {
            return stack;
        }
        StackTraceElement[] filteredTrace;
        filteredTrace = new StackTraceElement[limit];
        // An odd limit gives the extra frame to the head: limit 5 keeps the first 3 and last 2
        // frames.
        int medianIdx = limit - limit / 2;
        System.arraycopy(stack, 0, filteredTrace, 0, medianIdx);
        System.arraycopy(stack, stack.length - limit / 2, filteredTrace, medianIdx, limit / 2);
        return filteredTrace;
    }
}
