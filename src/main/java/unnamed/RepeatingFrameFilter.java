package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Collapses stack frames that are continuously repeating
 */
public class RepeatingFrameFilter implements StackTraceFilter {

    // The maximum number of repetitions to tolerate
    private final int maxRepeats;

    public RepeatingFrameFilter(int maxRepeats) {
        this.maxRepeats = maxRepeats;
    }

    /**
     * Example with maxRepeats 2: A B A B A B C becomes A B A B C, because the first run and one
     * repeat are kept and later repeats are dropped. With maxRepeats 1 or less, only the first run
     * survives.
     */
    private static StackTraceElement[] collapseRepeats(StackTraceElement[] stack,
                                                       int maxRepeats) {
        Map<StackTraceElement, Integer> frames = new HashMap<StackTraceElement, Integer>();

        // The output never exceeds the input length, because each input frame is copied at most
        // once.
        StackTraceElement[] newTrace = new StackTraceElement[stack.length];
        int newTraceLength = 0; // keeps track of length of new trace
        int repeatCount = 1;   // times in a row that we have caught a repeating sequence
        int currentFrameIdx = 0;
        while (currentFrameIdx < stack.length) {
            StackTraceElement currentFrame = stack[currentFrameIdx];
            Integer repeatFrameIndex = frames.get(currentFrame);
            // The map holds the most recent index of each frame, so runLength is the distance back
            // to its latest earlier occurrence.
            frames.put(currentFrame, currentFrameIdx);

            // If this frame occurs earlier in the trace, we are in a repeating sequence.
            // Otherwise, we just copy the frame to the new array and continue.
            if (repeatFrameIndex != null && sameRun(stack, repeatFrameIndex, currentFrameIdx)) {
                int runLength = currentFrameIdx - repeatFrameIndex;
                if (repeatCount < maxRepeats) {
                    System.arraycopy(stack,
                            currentFrameIdx,
                            newTrace,
                            newTraceLength,
                            runLength);
                    newTraceLength += runLength;
                    repeatCount++;
                }
                // Skip over the repeating sequence.
                currentFrameIdx += runLength - 1;
            } else {
                newTrace[newTraceLength] = stack[currentFrameIdx];
                newTraceLength++;
                // Any frame that does not start a repeat ends the run, so counting restarts.
                repeatCount = 1;
            }
            currentFrameIdx++;
        }
        // Return a properly sized array
        StackTraceElement[] newTraceCopy = new StackTraceElement[newTraceLength];
        System.arraycopy(newTrace, 0, newTraceCopy, 0, newTraceLength);
        return newTraceCopy;
    }

    /**
     * Checks if the frames from block1 up to block2 repeat exactly starting at block2.
     */
    private static boolean sameRun(StackTraceElement[] stack, int block1, int block2) {
        int blockLength = block2 - block1;
        // A repeat only counts if the whole block fits before the end of the trace.
        if (block2 + blockLength > stack.length) return false;
        for (int i = 0; i < blockLength; i++) {
            if (!stack[block1 + i].equals(stack[block2 + i])) {
                return false;
            }
        }
        return true;
    }
    @Override
    public StackTraceElement[] filterStackTrace(StackTraceElement[] stack) {
        StackTraceElement[] newTrace = collapseRepeats(stack, maxRepeats);
        // The original array is returned when nothing was collapsed.
        if(newTrace.length < stack.length)
            return newTrace;
        return stack;
    }
}
