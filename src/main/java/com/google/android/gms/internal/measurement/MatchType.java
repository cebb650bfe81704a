package com.google.android.gms.internal.measurement;

/** Match type of a string filter; the evaluator switches on the ordinals. */
public enum MatchType {
    /**
     * Reordering or inserting constants shifts the ordinals switched on; UNKNOWN_MATCH_TYPE is 0.
     */
    UNKNOWN_MATCH_TYPE, REGEXP, BEGINS_WITH, ENDS_WITH, PARTIAL, EXACT, IN_LIST
}
