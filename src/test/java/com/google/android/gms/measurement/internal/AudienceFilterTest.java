/*
 * Checks FilterEvaluator's number and string filters and its negation helper. number builds a
 * NumberFilter from comparison type, value and the two bounds; string evaluates a StringFilter
 * against an input with a new MeasurementLog. A filter that can be evaluated gives true or false,
 * while an unusable input, type or operand gives null rather than false.
 */
package com.google.android.gms.measurement.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.gms.internal.measurement.StringFilter;
import com.google.android.gms.internal.measurement.MatchType;
import com.google.android.gms.internal.measurement.NumberFilter;
import com.google.android.gms.internal.measurement.ComparisonType;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudienceFilterTest {
    private static NumberFilter number(ComparisonType type, String value, String min, String max) {
        return new NumberFilter(type, value, min, max);
    }

    private static Boolean string(String input, MatchType type, String expression, boolean caseSensitive, String... list) {
        return FilterEvaluator.evaluateStringFilter(input,
                new StringFilter(type, expression, caseSensitive, Arrays.asList(list)), new MeasurementLog());
    }

    @Test
    public void numberComparisons() {
        assertEquals(true, FilterEvaluator.evaluateNumberFilter(5L, number(ComparisonType.LESS_THAN, "10", null, null)));
        assertEquals(false, FilterEvaluator.evaluateNumberFilter(15L, number(ComparisonType.LESS_THAN, "10", null, null)));
        // Number inputs may arrive as strings: "15" is parsed and found greater than 10.
        assertEquals(true, FilterEvaluator.evaluateNumberFilter("15", number(ComparisonType.GREATER_THAN, "10", null, null)));
        // As doubles, 0.1 + 0.2 is 0.30000000000000004, yet EQUAL accepts it against 0.3, so the
        // comparison is not exact double equality; "1.50" likewise equals "1.5".
        assertEquals(true, FilterEvaluator.evaluateNumberFilter(0.1 + 0.2, number(ComparisonType.EQUAL, "0.3", null, null)));
        assertEquals(true, FilterEvaluator.evaluateNumberFilter("1.50", number(ComparisonType.EQUAL, "1.5", null, null)));
        // BETWEEN includes its bounds: 5 lies within 1 to 5, while 6 falls outside.
        assertEquals(true, FilterEvaluator.evaluateNumberFilter(5L, number(ComparisonType.BETWEEN, null, "1", "5")));
        assertEquals(false, FilterEvaluator.evaluateNumberFilter(6L, number(ComparisonType.BETWEEN, null, "1", "5")));
    }

    @Test
    public void unevaluableNumberFiltersGiveNull() {
        // A missing comparison type, a missing upper bound, a non-numeric value or input, and a
        // NaN input each give null.
        assertNull(FilterEvaluator.evaluateNumberFilter(5L, number(null, "10", null, null)));
        assertNull(FilterEvaluator.evaluateNumberFilter(5L, number(ComparisonType.BETWEEN, null, "1", null)));
        assertNull(FilterEvaluator.evaluateNumberFilter(5L, number(ComparisonType.LESS_THAN, "ten", null, null)));
        assertNull(FilterEvaluator.evaluateNumberFilter("abc", number(ComparisonType.LESS_THAN, "10", null, null)));
        assertNull(FilterEvaluator.evaluateNumberFilter(Double.NaN, number(ComparisonType.LESS_THAN, "10", null, null)));
    }

    @Test
    public void stringMatchTypesAndCase() {
        // The case flag decides the match: a.*z matches AbZ only when case is ignored, and the
        // same holds for BEGINS_WITH ab against ABc.
        assertEquals(true, string("AbZ", MatchType.REGEXP, "a.*z", false));
        assertEquals(false, string("AbZ", MatchType.REGEXP, "a.*z", true));
        assertEquals(true, string("ABc", MatchType.BEGINS_WITH, "ab", false));
        assertEquals(false, string("ABc", MatchType.BEGINS_WITH, "ab", true));
        assertEquals(true, string("xyz", MatchType.ENDS_WITH, "yz", true));
        assertEquals(true, string("abc", MatchType.PARTIAL, "b", true));
        assertEquals(true, string("ABC", MatchType.EXACT, "abc", false));
        // IN_LIST takes no expression and checks the list: b matches B only when case is ignored.
        assertEquals(true, string("b", MatchType.IN_LIST, null, false, "a", "B"));
        assertEquals(false, string("b", MatchType.IN_LIST, null, true, "a", "B"));
        // With both arguments true, applyNegation gives false.
        assertEquals(false, FilterEvaluator.applyNegation(true, true));
    }

    @Test
    public void unevaluableStringFiltersGiveNull() {
        // Null input, a null match type, a null expression for a non-list type, an empty list for
        // IN_LIST and a regexp that does not compile each give null.
        assertNull(string(null, MatchType.EXACT, "a", true));
        assertNull(string("a", null, "a", true));
        assertNull(string("a", MatchType.EXACT, null, true));
        assertNull(string("a", MatchType.IN_LIST, null, true));
        assertNull(string("a", MatchType.REGEXP, "(", true));
        // A null result stays null through negation.
        assertNull(FilterEvaluator.applyNegation(null, true));
    }
}
