package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StackTraceTrimmerTest {

    /** One frame per letter, e.g. "ABAB" gives frames A, B, A, B. */
    private static StackTraceElement[] frames(String names) {
        StackTraceElement[] stack = new StackTraceElement[names.length()];
        for (int i = 0; i < stack.length; i++) {
            stack[i] = new StackTraceElement("C", String.valueOf(names.charAt(i)), "C.java", 1);
        }
        return stack;
    }

    @Test
    public void trimmerAppliesFiltersInOrderThenFallsBackToTopFrames() {
        // Filters run in the order given, and the first result of at most 4 frames is returned.
        StackTraceFilter trimmer = new StackTraceTrimmer(4, new RepeatingFrameFilter(1), new StackTraceLimiter(4));
        // The repeats collapse to ABC, so the limiter does not run.
        assertArrayEquals(frames("ABC"), trimmer.filterStackTrace(frames("ABABABC")));
        // Nothing repeats, so the limiter keeps the first and last two frames.
        assertArrayEquals(frames("ABEF"), trimmer.filterStackTrace(frames("ABCDEF")));
        // No filter gets under the limit: the top frames are kept.
        assertArrayEquals(frames("ABCD"), new StackTraceTrimmer(4, new RepeatingFrameFilter(2)).filterStackTrace(frames("ABCDEF")));
        StackTraceElement[] shortTrace = frames("ABAB");
        // Four frames is already within the limit, so no filter runs and the same array comes
        // back.
        assertSame(shortTrace, trimmer.filterStackTrace(shortTrace));
    }

    @Test
    public void limiterKeepsHeadAndTail() {
        // With an odd limit the head gets the extra frame: the first 3 plus the last 2.
        assertArrayEquals(frames("ABCFG"), new StackTraceLimiter(5).filterStackTrace(frames("ABCDEFG")));
        StackTraceElement[] shortTrace = frames("ABC");
        assertSame(shortTrace, new StackTraceLimiter(5).filterStackTrace(shortTrace));
    }

    @Test
    public void repeatingRunsCollapseToMaxRepeats() {
        assertArrayEquals(frames("ABABC"), new RepeatingFrameFilter(2).filterStackTrace(frames("ABABABC")));
        // Only back-to-back repeats collapse, and the two A frames here are apart.
        assertArrayEquals(frames("XAYA"), new RepeatingFrameFilter(1).filterStackTrace(frames("XAYA")));
        assertArrayEquals(frames("XAB"), new RepeatingFrameFilter(1).filterStackTrace(frames("XABABAB")));
    }
}
