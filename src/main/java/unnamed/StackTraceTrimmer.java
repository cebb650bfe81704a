/*
 * Shortens a stack trace to at most limit frames by running the given filters in order, skipping
 * the rest once the trace fits, and cutting with TopFrameTrimmer only if it still doesn't.
 */
package unnamed;

public class StackTraceTrimmer implements StackTraceFilter {

    private final int limit;
    private final StackTraceFilter[] trimmers;
    private final TopFrameTrimmer truncator;

    public StackTraceTrimmer(int limit, StackTraceFilter... trimmers) {
        this.limit = limit;
        this.trimmers = trimmers;
        this.truncator = new TopFrameTrimmer(limit);
    }

    @Override
    public StackTraceElement[] filterStackTrace(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= limit) {
            return stackTrace;
        }

        // Each trimmer works on the previous one's output; stop once the result is short enough
        for (StackTraceFilter trimmer : trimmers) {
            if (stackTrace.length > limit) {
                stackTrace = trimmer.filterStackTrace(stackTrace);
            } else {
                break;
            }
        }

        // E.g. limit 10, 25 frames, filters yield 12 then 8: the loop stops and this cut is
        // skipped.
        if (stackTrace.length > limit) {
            stackTrace = truncator.filterStackTrace(stackTrace);
        }
        return stackTrace;
    }
}
