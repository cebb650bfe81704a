package com.google.android.gms.internal.measurement;

/** Number filter: comparison type, comparison value and the BETWEEN bounds, kept as strings. */
public final class Oooooooooooooooooooooo0 {
    private final Ooooooooooooooooooooooo0 comparisonType;
    private final String comparisonValue;
    private final String min;
    private final String max;

    public Oooooooooooooooooooooo0(Ooooooooooooooooooooooo0 comparisonType, String comparisonValue, String min, String max) {
        this.comparisonType = comparisonType;
        this.comparisonValue = comparisonValue;
        this.min = min;
        this.max = max;
    }

    /** Whether a comparison type is set. */
    public boolean Oooooooo() {
        return comparisonType != null;
    }

    /** The comparison type, UNKNOWN_COMPARISON_TYPE when unset. */
    public Ooooooooooooooooooooooo0 Ooooooo() {
        return comparisonType == null ? Ooooooooooooooooooooooo0.UNKNOWN_COMPARISON_TYPE : comparisonType;
    }

    /** Whether the comparison value is set. */
    public boolean Oooo() {
        return comparisonValue != null;
    }

    /** The comparison value, empty when unset. */
    public String Ooo() {
        return comparisonValue == null ? "" : comparisonValue;
    }

    /** Whether the lower bound is set. */
    public boolean Oooooooooooooooooooooooooooooooooo0() {
        return min != null;
    }

    /** Whether the upper bound is set. */
    public boolean Oooooooooooooooooooooooooooooooo0() {
        return max != null;
    }

    /** The lower bound, empty when unset. */
    public String Ooooooooooooooooooooooooooooooooo0() {
        return min == null ? "" : min;
    }

    /** The upper bound, empty when unset. */
    public String Ooooooooooooooooooooooooooooooo0() {
        return max == null ? "" : max;
    }
}
