package unnamed;

/**
 * Lets a caller drop or rewrite frames before a stack trace is used.
 */
public interface StackTraceFilter {

    /**
     * Filter the stack trace calls.
     *
     * @param stackTrace The original stack trace data.
     * @return Filtered stack trace data.
     */
    StackTraceElement[] filterStackTrace(StackTraceElement[] stackTrace);
}
