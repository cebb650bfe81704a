package com.google.android.gms.measurement.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.gms.internal.measurement.Oooooooooooooooo0;
import com.google.android.gms.internal.measurement.Ooooooooooooooooo0;
import com.google.android.gms.internal.measurement.Oooooooooooooooooooooo0;
import com.google.android.gms.internal.measurement.Ooooooooooooooooooooooo0;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudienceFilterTest {
    private static Oooooooooooooooooooooo0 number(Ooooooooooooooooooooooo0 type, String value, String min, String max) {
        return new Oooooooooooooooooooooo0(type, value, min, max);
    }

    private static Boolean string(String input, Ooooooooooooooooo0 type, String expression, boolean caseSensitive, String... list) {
        return Oooooooooooooooooo0o0000.Ooooooooooooooooooooooooooooo(input,
                new Oooooooooooooooo0(type, expression, caseSensitive, Arrays.asList(list)), new MeasurementLog());
    }

    @Test
    public void numberComparisons() {
        assertEquals(true, Oooooooooooooooooo0o0000.Oooooooooooooooooooooooooooo(5L, number(Ooooooooooooooooooooooo0.LESS_THAN, "10", null, null)));
        assertEquals(false, Oooooooooooooooooo0o0000.Oooooooooooooooooooooooooooo(15L, number(Ooooooooooooooooooooooo0.LESS_THAN, "10", null, null)));
        assertEquals(true, Oooooooooooooooooo0o0000.Oooooooooooooooooooooooooo("15", number(Ooooooooooooooooooooooo0.GREATER_THAN, "10", null, null)));
        assertEquals(true, Oooooooooooooooooo0o0000.Ooooooooooooooooooooooooooo(0.1 + 0.2, number(Ooooooooooooooooooooooo0.EQUAL, "0.3", null, null)));
        assertEquals(true, Oooooooooooooooooo0o0000.Oooooooooooooooooooooooooo("1.50", number(Ooooooooooooooooooooooo0.EQUAL, "1.5", null, null)));
        assertEquals(true, Oooooooooooooooooo0o0000.Oooooooooooooooooooooooooooo(5L, number(Ooooooooooooooooooooooo0.BETWEEN, null, "1", "5")));
        assertEquals(false, Oooooooooooooooooo0o0000.Oooooooooooooooooooooooooooo(6L, number(Ooooooooooooooooooooooo0.BETWEEN, null, "1", "5")));
    }

    @Test
    public void unevaluableNumberFiltersGiveNull() {
        assertNull(Oooooooooooooooooo0o0000.Oooooooooooooooooooooooooooo(5L, number(null, "10", null, null)));
        assertNull(Oooooooooooooooooo0o0000.Oooooooooooooooooooooooooooo(5L, number(Ooooooooooooooooooooooo0.BETWEEN, null, "1", null)));
        assertNull(Oooooooooooooooooo0o0000.Oooooooooooooooooooooooooooo(5L, number(Ooooooooooooooooooooooo0.LESS_THAN, "ten", null, null)));
        assertNull(Oooooooooooooooooo0o0000.Oooooooooooooooooooooooooo("abc", number(Ooooooooooooooooooooooo0.LESS_THAN, "10", null, null)));
        assertNull(Oooooooooooooooooo0o0000.Ooooooooooooooooooooooooooo(Double.NaN, number(Ooooooooooooooooooooooo0.LESS_THAN, "10", null, null)));
    }

    @Test
    public void stringMatchTypesAndCase() {
        assertEquals(true, string("AbZ", Ooooooooooooooooo0.REGEXP, "a.*z", false));
        assertEquals(false, string("AbZ", Ooooooooooooooooo0.REGEXP, "a.*z", true));
        assertEquals(true, string("ABc", Ooooooooooooooooo0.BEGINS_WITH, "ab", false));
        assertEquals(false, string("ABc", Ooooooooooooooooo0.BEGINS_WITH, "ab", true));
        assertEquals(true, string("xyz", Ooooooooooooooooo0.ENDS_WITH, "yz", true));
        assertEquals(true, string("abc", Ooooooooooooooooo0.PARTIAL, "b", true));
        assertEquals(true, string("ABC", Ooooooooooooooooo0.EXACT, "abc", false));
        assertEquals(true, string("b", Ooooooooooooooooo0.IN_LIST, null, false, "a", "B"));
        assertEquals(false, string("b", Ooooooooooooooooo0.IN_LIST, null, true, "a", "B"));
        assertEquals(false, Oooooooooooooooooo0o0000.Oooooooooooooooooooooooooooooo(true, true));
    }

    @Test
    public void unevaluableStringFiltersGiveNull() {
        assertNull(string(null, Ooooooooooooooooo0.EXACT, "a", true));
        assertNull(string("a", null, "a", true));
        assertNull(string("a", Ooooooooooooooooo0.EXACT, null, true));
        assertNull(string("a", Ooooooooooooooooo0.IN_LIST, null, true));
        assertNull(string("a", Ooooooooooooooooo0.REGEXP, "(", true));
        assertNull(Oooooooooooooooooo0o0000.Oooooooooooooooooooooooooooooo(null, true));
    }
}
