/*
 * Spreads first letters across indexCount slots: A to Z take positions 1 to 26, which are scaled
 * by indexCount / 26, truncated and shifted down by one.
 */
package unnamed;

public class LetterIndex {
    /**
     * Scales the position of an upper-case first letter to an index
     * between 0 and indexCount - 1.
     * "#" and any other string map to 0.
     *
     * @param indexCount number of available indexes
     * @param firstLetter the letter to place
     * @return the index
     */

    public static int scaledIndex(int indexCount, String firstLetter) {
        // Slots per letter: indexCount 52 gives 2.0, and indexCount 13 gives 0.5.
        double ratio = indexCount / 26d;
        double multiple;
        // Only single upper-case letters match, so "a" falls to the default and yields 0; a null
        // firstLetter makes the string switch throw NullPointerException.
        switch (firstLetter) {
            case "A":
                multiple = 1;
                break;
            case "B":
                multiple = 2;
                break;
            case "C":
                multiple = 3;
                break;
            case "D":
                multiple = 4;
                break;
            case "E":
                multiple = 5;
                break;
            case "F":
                multiple = 6;
                break;
            case "G":
                multiple = 7;
                break;
            case "H":
                multiple = 8;
                break;
            case "I":
                multiple = 9;
                break;
            case "J":
                multiple = 10;
                break;
            case "K":
                multiple = 11;
                break;
            case "L":
                multiple = 12;
                break;
            case "M":
                multiple = 13;
                break;
            case "N":
                multiple = 14;
                break;
            case "O":
                multiple = 15;
                break;
            case "P":
                multiple = 16;
                break;
            case "Q":
                multiple = 17;
                break;
            case "R":
                multiple = 18;
                break;
            case "S":
                multiple = 19;
                break;
            case "T":
                multiple = 20;
                break;
            case "U":
                multiple = 21;
                break;
            case "V":
                multiple = 22;
                break;
            case "W":
                multiple = 23;
                break;
            case "X":
                multiple = 24;
                break;
            case "Y":
                multiple = 25;
                break;
            case "Z":
                multiple = 26;
                break;
            case "#":// numbers at the top
                multiple = 0;
                break;

            // Position 0 always ends at index 0, which is also where A lands whenever the ratio is
            // below 2.
            default:
                // anything else also at the top
                multiple = 0;
        }
        // With indexCount 26, "C" gives (int)(1.0 * 3) - 1 = 2 and "Z" gives 25, the last index;
        // with indexCount 10, "T" gives (int)(7.69) - 1 = 6. The max lifts results of -1 to 0.
        return Math.max(0, ((int) (ratio * multiple)) - 1);
    }

}
