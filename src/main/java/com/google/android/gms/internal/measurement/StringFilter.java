package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.List;

/** String filter: match type, expression, case sensitivity and expression list. */
public final class StringFilter {
    /**
     * Null fields mean unset. The getters fall back to defaults, so only the has methods tell
     * unset from empty.
     */
    private final MatchType matchType;
    private final String expression;
    private final boolean caseSensitive;
    private final List<String> expressionList;

    public StringFilter(MatchType matchType, String expression, boolean caseSensitive, List<String> expressionList) {
        this.matchType = matchType;
        this.expression = expression;
        this.caseSensitive = caseSensitive;
        // A null list becomes an empty one, so the list getters never return null. A non-null list
        // is stored as given, not copied.
        this.expressionList = expressionList == null ? Collections.<String>emptyList() : expressionList;
    }

    /** Whether a match type is set. */
    public boolean hasMatchType() {
        return matchType != null;
    }

    /** The match type, UNKNOWN_MATCH_TYPE when unset. */
    public MatchType getMatchType() {
        return matchType == null ? MatchType.UNKNOWN_MATCH_TYPE : matchType;
    }

    /** Whether an expression is set. */
    public boolean hasExpression() {
        return expression != null;
    }

    /** The expression, empty when unset. */
    public String getExpression() {
        return expression == null ? "" : expression;
    }

    /** Whether matching is case sensitive. */
    public boolean getCaseSensitive() {
        // Has no unset state. False is the value when it was not asked for.
        return caseSensitive;
    }

    /** The expression list. */
    public List<String> getExpressionList() {
        return expressionList;
    }

    /** The size of the expression list. */
    public int getExpressionListCount() {
        return expressionList.size();
    }
}
