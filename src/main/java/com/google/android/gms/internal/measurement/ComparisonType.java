package com.google.android.gms.internal.measurement;

/** Comparison type of a number filter; the evaluator switches on the ordinals. */
public enum ComparisonType {
    /**
     * Reordering or inserting constants shifts the ordinals switched on; UNKNOWN_COMPARISON_TYPE
     * is 0.
     */
    UNKNOWN_COMPARISON_TYPE, LESS_THAN, GREATER_THAN, EQUAL, BETWEEN
}
