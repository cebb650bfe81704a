package com.google.android.gms.internal.measurement;

/** Number filter: comparison type, comparison value and the BETWEEN bounds, kept as strings. */
public final class NumberFilter {
    /**
     * A null field means unset. The getters turn null into a default, so only the has methods can
     * tell an unset value from an empty one.
     */
    private final ComparisonType comparisonType;
    private final String comparisonValue;
    private final String min;
    private final String max;

    /**
     * Any argument may be null to leave that part unset. Nothing is checked or parsed here, so the
     * bounds stay as the given strings.
     */
    public NumberFilter(ComparisonType comparisonType, String comparisonValue, String min, String max) {
        this.comparisonType = comparisonType;
        this.comparisonValue = comparisonValue;
        this.min = min;
        this.max = max;
    }

    /** Whether a comparison type is set. */
    public boolean hasComparisonType() {
        return comparisonType != null;
    }

    /** The comparison type, UNKNOWN_COMPARISON_TYPE when unset. */
    public ComparisonType getComparisonType() {
        return comparisonType == null ? ComparisonType.UNKNOWN_COMPARISON_TYPE : comparisonType;
    }

    /** Whether the comparison value is set. */
    public boolean hasComparisonValue() {
        return comparisonValue != null;
    }

    /** The comparison value, empty when unset. */
    public String getComparisonValue() {
        return comparisonValue == null ? "" : comparisonValue;
    }

    /** Whether the lower bound is set. */
    public boolean hasMinComparisonValue() {
        return min != null;
    }

    /** Whether the upper bound is set. */
    public boolean hasMaxComparisonValue() {
        return max != null;
    }

    /** The lower bound, empty when unset. */
    public String getMinComparisonValue() {
        return min == null ? "" : min;
    }

    /** The upper bound, empty when unset. */
    public String getMaxComparisonValue() {
        return max == null ? "" : max;
    }
}
