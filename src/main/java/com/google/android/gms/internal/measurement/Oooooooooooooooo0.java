package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.List;

/** String filter: match type, expression, case sensitivity and expression list. */
public final class Oooooooooooooooo0 {
    private final Ooooooooooooooooo0 matchType;
    private final String expression;
    private final boolean caseSensitive;
    private final List<String> expressionList;

    public Oooooooooooooooo0(Ooooooooooooooooo0 matchType, String expression, boolean caseSensitive, List<String> expressionList) {
        this.matchType = matchType;
        this.expression = expression;
        this.caseSensitive = caseSensitive;
        this.expressionList = expressionList == null ? Collections.<String>emptyList() : expressionList;
    }

    /** Whether a match type is set. */
    public boolean Oooooooo() {
        return matchType != null;
    }

    /** The match type, UNKNOWN_MATCH_TYPE when unset. */
    public Ooooooooooooooooo0 Ooooooo() {
        return matchType == null ? Ooooooooooooooooo0.UNKNOWN_MATCH_TYPE : matchType;
    }

    /** Whether an expression is set. */
    public boolean Oooooo() {
        return expression != null;
    }

    /** The expression, empty when unset. */
    public String Ooooo() {
        return expression == null ? "" : expression;
    }

    /** Whether matching is case sensitive. */
    public boolean Ooo() {
        return caseSensitive;
    }

    /** The expression list. */
    public List<String> Oooooooooooooooooooooooooooooooooo0() {
        return expressionList;
    }

    /** The size of the expression list. */
    public int Ooooooooooooooooooooooooooooooooo0() {
        return expressionList.size();
    }
}
