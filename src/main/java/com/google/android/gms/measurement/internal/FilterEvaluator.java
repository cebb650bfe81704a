/*
 * Evaluates numeric and string filter conditions against a value, returning TRUE or FALSE for a
 * decided match and null when the filter is incomplete, of unknown type, or its value or bounds
 * cannot be parsed. String, double and long inputs are each converted to BigDecimal and passed to
 * one comparison routine, and doubles get a tolerance of one ulp so near-equal values can compare
 * equal. String filters upper-case both sides with Locale.ENGLISH when case-insensitive, then
 * delegate to a private matcher that dispatches on match type. applyNegation inverts a result
 * while keeping null as undecided. The instance part only stores a string and an int from the
 * constructor, beside four nullable fields and three abstract methods left to subclasses.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.StringFilter;
import com.google.android.gms.internal.measurement.MatchType;
import com.google.android.gms.internal.measurement.NumberFilter;
import com.google.android.gms.internal.measurement.ComparisonType;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

abstract class FilterEvaluator {
    Long Ooooooooooooooooooooooooooooo;
    Long Oooooooooooooooooooooooooooooo;
    Boolean Ooooooooooooooooooooooooooooooo;
    Boolean Oooooooooooooooooooooooooooooooo;

    final String Oooooooooooooooooooooooooooooooooo;

    final int Ooooooooooooooooooooooooooooooooo;

    FilterEvaluator(final String str, final int n) {
        this.Oooooooooooooooooooooooooooooooooo = str;
        this.Ooooooooooooooooooooooooooooooooo = n;
    }

    /**
     * Returns null whenever the filter lacks a usable comparison type or the operands that type
     * needs, so callers can tell undecided from false; tolerance affects only the equality case.
     */
    static Boolean evaluateNumberFilter(final BigDecimal bigDecimal, final NumberFilter filter, final double tolerance) {
        BigDecimal lowerBound = null;
        BigDecimal comparisonValue = null;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(filter);
        // An absent comparison type or UNKNOWN_COMPARISON_TYPE skips everything and reaches the
        // final return null.
        if (filter.hasComparisonType() && filter.getComparisonType() != ComparisonType.UNKNOWN_COMPARISON_TYPE) {
            if (filter.getComparisonType() == ComparisonType.BETWEEN) {
                if (!filter.hasMinComparisonValue() || !filter.hasMaxComparisonValue()) {
                    return null;
                }
            } else if (!filter.hasComparisonValue()) {
                return null;
            }
            final ComparisonType comparisonType = filter.getComparisonType();
            BigDecimal upperBound;
            if (filter.getComparisonType() == ComparisonType.BETWEEN) {
                // Both bounds must pass isNumeric; the catch below still guards the BigDecimal
                // parse in case it rejects a string that isNumeric accepted.
                if (!MeasurementUtils.isNumeric(filter.getMinComparisonValue())) {
                    return null;
                }
                if (!MeasurementUtils.isNumeric(filter.getMaxComparisonValue())) {
                    return null;
                }
                try {
                    lowerBound = new BigDecimal(filter.getMinComparisonValue());
                    upperBound = new BigDecimal(filter.getMaxComparisonValue());
                    comparisonValue = null;
                } catch (NumberFormatException ex) {
                    return null;
                }
            } else {
                if (!MeasurementUtils.isNumeric(filter.getComparisonValue())) {
                    return null;
                }
                try {
                    comparisonValue = new BigDecimal(filter.getComparisonValue());
                    lowerBound = null;
                    upperBound = null;
                } catch (NumberFormatException ex2) {
                    return null;
                }
            }
            if (comparisonType != ComparisonType.BETWEEN) {
                if (comparisonValue == null) {
                    return null;
                }
            } else {
                if (lowerBound == null) {
                    return null;
                }
            }
            // Dispatch is by enum ordinal, so reordering the ComparisonType constants would change
            // which comparison runs; any ordinal not listed, including 0, returns null.
            final int ordinal = comparisonType.ordinal();
            switch (ordinal) {
                case 4: {
                    if (lowerBound == null) {
                        return null;
                    }
                    // Inclusive range: with bounds 1 and 5, inputs 1 and 5 give true and 5.01
                    // gives false.
                    return !(bigDecimal.compareTo(lowerBound) < 0 || bigDecimal.compareTo(upperBound) > 0);
                }
                case 3: {
                    if (comparisonValue == null) {
                        return null;
                    }
                    // Example: with tolerance 0.5 and comparison value 10, inputs strictly between
                    // 9 and 11 count as equal, while 9 and 11 themselves do not.
                    if (tolerance != 0.0) {
                        // Equal when strictly within twice the tolerance of the comparison value
                        return !(bigDecimal.compareTo(comparisonValue.subtract(new BigDecimal(tolerance).multiply(new BigDecimal(2)))) <= 0 || bigDecimal.compareTo(comparisonValue.add(new BigDecimal(tolerance).multiply(new BigDecimal(2)))) >= 0);
                    }
                    // compareTo ignores scale, so 2.0 and 2.00 are equal here, unlike with
                    // BigDecimal.equals.
                    return bigDecimal.compareTo(comparisonValue) == 0;
                }
                // Both strict comparisons return false for a value equal to the comparison value.
                case 2: {
                    if (comparisonValue == null) {
                        return null;
                    }
                    return bigDecimal.compareTo(comparisonValue) > 0;
                }
                case 1: {
                    if (comparisonValue == null) {
                        return null;
                    }
                    return bigDecimal.compareTo(comparisonValue) < 0;
                }
            }
        }
        return null;
    }

    /**
     * The string must pass isNumeric and parse as BigDecimal, otherwise the result is null; it is
     * then compared exactly, with zero tolerance.
     */
    static Boolean evaluateNumberFilter(final String s, final NumberFilter filter) {
        if (!MeasurementUtils.isNumeric(s)) {
            return null;
        }
        try {
            return evaluateNumberFilter(new BigDecimal(s), filter, 0.0);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * new BigDecimal(double) throws NumberFormatException for NaN and infinities, which becomes
     * null. The tolerance is Math.ulp(value), so equality accepts about two ulps either side; for
     * 1.0 that is roughly 4.4e-16.
     */
    static Boolean evaluateNumberFilter(final double value, final NumberFilter filter) {
        try {
            return evaluateNumberFilter(new BigDecimal(value), filter, Math.ulp(value));
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * Every long converts exactly to BigDecimal, so the comparison is exact with zero tolerance.
     */
    static Boolean evaluateNumberFilter(final long value, final NumberFilter filter) {
        try {
            return evaluateNumberFilter(new BigDecimal(value), filter, 0.0);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * Returns null for a null input, a missing or unknown match type, an IN_LIST filter with no
     * list entries, or any other type without an expression.
     */
    static Boolean evaluateStringFilter(String s, final StringFilter filter, final MeasurementLog logger) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(filter);
        if (s == null) {
            return null;
        }
        if (!filter.hasMatchType() || filter.getMatchType() == MatchType.UNKNOWN_MATCH_TYPE) {
            return null;
        }
        if (filter.getMatchType() == MatchType.IN_LIST) {
            if (filter.getExpressionListCount() == 0) {
                return null;
            }
        } else if (!filter.hasExpression()) {
            return null;
        }
        final MatchType matchType = filter.getMatchType();
        final boolean caseSensitive = filter.getCaseSensitive();
        // Case-insensitive expressions are upper-cased with Locale.ENGLISH so results do not
        // depend on the device locale; REGEXP relies on Pattern flags instead, and IN_LIST
        // compares against the list rather than this string.
        String matchString = (caseSensitive || matchType == MatchType.REGEXP || matchType == MatchType.IN_LIST) ? filter.getExpression() : filter.getExpression().toUpperCase(Locale.ENGLISH);
        List<String> filterValues;
        if (filter.getExpressionListCount() != 0) {
            List<String> rawValues = filter.getExpressionList();
            // List entries are upper-cased the same way so they match the upper-cased input in
            // evaluateMatch.
            if (!caseSensitive) {
                final ArrayList<String> list = new ArrayList<String>(rawValues.size());
                for (final String s2 : rawValues) {
                    list.add(s2.toUpperCase(Locale.ENGLISH));
                }
                rawValues = Collections.unmodifiableList(list);
            }
            filterValues = rawValues;
        } else {
            filterValues = null;
        }
        String regex;
        if (matchType == MatchType.REGEXP) {
            regex = matchString;
        } else {
            regex = null;
        }
        return evaluateMatch(s, matchType, caseSensitive, matchString, filterValues, regex, logger);
    }

    /**
     * Null stays null so an undecided result never becomes a decision; otherwise the result is
     * XORed with invert, e.g. TRUE with invert true gives false.
     */
    static Boolean applyNegation(final Boolean result, final boolean invert) {
        if (result == null) {
            return null;
        }
        return result != invert;
    }

    /**
     * Receives the expression and list already normalised by evaluateStringFilter, and upper-cases
     * the input the same way unless matching is case-sensitive or a regex.
     */
    private static Boolean evaluateMatch(String input, final MatchType matchType, final boolean caseSensitive, final String matchString, final List<String> list, final String regex, final MeasurementLog logger) {
        if (matchType == MatchType.IN_LIST) {
            if (list == null || list.size() == 0) {
                return null;
            }
        }
        else if (matchString == null) {
            return null;
        }
        String value = input;
        if (!caseSensitive) {
            if (matchType != MatchType.REGEXP) {
                value = input.toUpperCase(Locale.ENGLISH);
            }
        }
        // Dispatch is by MatchType ordinal; unlisted ordinals, including 0, reach the default and
        // return null.
        switch (matchType.ordinal()) {
            case 6: {
                if (list == null) {
                    return null;
                }
                return list.contains(value);
            }
            case 5: {
                return value.equals(matchString);
            }
            case 4: {
                return value.contains(matchString);
            }
            case 3: {
                return value.endsWith(matchString);
            }
            case 2: {
                return value.startsWith(matchString);
            }
            case 1: {
                if (regex == null) {
                    return null;
                }
                int flags;
                if (!caseSensitive) {
                    flags = Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
                }
                else {
                    flags = 0;
                }
                try {
                    // matches() requires the whole input to match, not just a substring;
                    // case-insensitive patterns use CASE_INSENSITIVE with UNICODE_CASE because the
                    // input was not upper-cased.
                    return Pattern.compile(regex, flags).matcher(value).matches();
                }
                catch (PatternSyntaxException ex) {
                    // A malformed pattern yields null, with a warning logged only when a logger
                    // was supplied.
                    if (logger == null) {
                        return null;
                    }
                    logger.warning().logWithValue("Invalid regular expression in REGEXP audience filter. expression", regex);
                    return null;
                }
            }
            default: {
                return null;
            }
        }
    }

    abstract boolean Oooooooooooooooooooooooooooooooo();

    abstract boolean Ooooooooooooooooooooooooooooooooo();

    abstract int Oooooooooooooooooooooooooooooooooo();
}
