package unnamed;

import java.util.Arrays;

/**
 * Keeps the top limit frames of a stack trace.
 */
public class TopFrameTrimmer implements StackTraceFilter {
    private final int limit;

    public TopFrameTrimmer(int limit) {
        this.limit = limit;
    }

    @Override
    public StackTraceElement[] filterStackTrace(StackTraceElement[] stack) {
        // Short stacks come back as the same array; longer ones as a new copy of length limit.
        if (stack.length <= limit) {
            return stack;
        }
        return Arrays.copyOf(stack, limit);
    }
}
