package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.Oooooooooooooooo0;
import com.google.android.gms.internal.measurement.Ooooooooooooooooo0;
import com.google.android.gms.internal.measurement.Oooooooooooooooooooooo0;
import com.google.android.gms.internal.measurement.Ooooooooooooooooooooooo0;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Base for filter evaluators; every static check returns null, not false, when the filter or input
 * cannot be evaluated.
 */
abstract class Oooooooooooooooooo0o0000 {
    Long Ooooooooooooooooooooooooooooo;
    Long Oooooooooooooooooooooooooooooo;
    Boolean Ooooooooooooooooooooooooooooooo;
    Boolean Oooooooooooooooooooooooooooooooo;

    final String Oooooooooooooooooooooooooooooooooo;

    final int Ooooooooooooooooooooooooooooooooo;

    Oooooooooooooooooo0o0000(final String str, final int n) {
        this.Oooooooooooooooooooooooooooooooooo = str;
        this.Ooooooooooooooooooooooooooooooooo = n;
    }

    /**
     * Numeric filter check: null when the filter lacks a usable comparison type or operands,
     * otherwise the comparison result.
     */
    static Boolean Ooooooooooooooooooooooooo(final BigDecimal bigDecimal, final Oooooooooooooooooooooo0 filter, final double tolerance) {
        BigDecimal lowerBound = null;
        BigDecimal comparisonValue = null;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(filter);
        // BETWEEN needs both bounds set; every other comparison type needs the single comparison
        // value.
        if (filter.Oooooooo() && filter.Ooooooo() != Ooooooooooooooooooooooo0.UNKNOWN_COMPARISON_TYPE) {
            if (filter.Ooooooo() == Ooooooooooooooooooooooo0.BETWEEN) {
                if (!filter.Oooooooooooooooooooooooooooooooooo0() || !filter.Oooooooooooooooooooooooooooooooo0()) {
                    return null;
                }
            } else if (!filter.Oooo()) {
                return null;
            }
            final Ooooooooooooooooooooooo0 comparisonType = filter.Ooooooo();
            BigDecimal upperBound;
            if (filter.Ooooooo() == Ooooooooooooooooooooooo0.BETWEEN) {
                if (!MeasurementUtils.isNumeric(filter.Ooooooooooooooooooooooooooooooooo0())) {
                    return null;
                }
                if (!MeasurementUtils.isNumeric(filter.Ooooooooooooooooooooooooooooooo0())) {
                    return null;
                }
                // Both bounds must parse, or the filter is treated as unevaluable rather than
                // false.
                try {
                    lowerBound = new BigDecimal(filter.Ooooooooooooooooooooooooooooooooo0());
                    upperBound = new BigDecimal(filter.Ooooooooooooooooooooooooooooooo0());
                    comparisonValue = null;
                } catch (NumberFormatException ex) {
                    return null;
                }
            } else {
                if (!MeasurementUtils.isNumeric(filter.Ooo())) {
                    return null;
                }
                try {
                    comparisonValue = new BigDecimal(filter.Ooo());
                    lowerBound = null;
                    upperBound = lowerBound;
                } catch (NumberFormatException ex2) {
                    return null;
                }
            }
            if (comparisonType != Ooooooooooooooooooooooo0.BETWEEN) {
                if (comparisonValue == null) {
                    return null;
                }
            } else {
                if (lowerBound == null) {
                    return null;
                }
            }
            Ooooooooooooooooo0 matchType = Ooooooooooooooooo0.UNKNOWN_MATCH_TYPE;
            // Cases use enum ordinals, so reordering the comparison type constants changes which
            // branch runs.
            final int ordinal = comparisonType.ordinal();
            switch (ordinal) {
                case 4: {
                    if (lowerBound == null) {
                        return null;
                    }
                    // BETWEEN is inclusive at both ends, e.g. 5 matches 1..5.
                    return !(bigDecimal.compareTo(lowerBound) < 0 || bigDecimal.compareTo(upperBound) > 0);
                }
                case 3: {
                    if (comparisonValue == null) {
                        return null;
                    }
                    // A nonzero tolerance only arrives from double input, where exact equality is
                    // unreliable.
                    if (tolerance != 0.0) {
                        // Equal when strictly within twice the tolerance of the comparison value
                        return !(bigDecimal.compareTo(comparisonValue.subtract(new BigDecimal(tolerance).multiply(new BigDecimal(2)))) <= 0 || bigDecimal.compareTo(comparisonValue.add(new BigDecimal(tolerance).multiply(new BigDecimal(2)))) >= 0);
                    }
                    // compareTo ignores scale, so 1.0 equals 1.00 here; equals would not.
                    return bigDecimal.compareTo(comparisonValue) == 0;
                }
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
     * String input must look numeric first; a parse failure still yields null instead of throwing.
     */
    static Boolean Oooooooooooooooooooooooooo(final String s, final Oooooooooooooooooooooo0 filter) {
        if (!MeasurementUtils.isNumeric(s)) {
            return null;
        }
        try {
            return Ooooooooooooooooooooooooo(new BigDecimal(s), filter, 0.0);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * Passing ulp(value) lets EQUAL accept values within two ulps, absorbing binary rounding of
     * the double.
     */
    static Boolean Ooooooooooooooooooooooooooo(final double value, final Oooooooooooooooooooooo0 filter) {
        try {
            // new BigDecimal(double) throws NumberFormatException for NaN or infinity, which
            // becomes null.
            return Ooooooooooooooooooooooooo(new BigDecimal(value), filter, Math.ulp(value));
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * Long values convert exactly, so no tolerance is needed.
     */
    static Boolean Oooooooooooooooooooooooooooo(final long value, final Oooooooooooooooooooooo0 filter) {
        try {
            return Ooooooooooooooooooooooooo(new BigDecimal(value), filter, 0.0);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * String filter check: null for null input, missing match type, or missing operand.
     */
    static Boolean Ooooooooooooooooooooooooooooo(String s, final Oooooooooooooooo0 filter, final MeasurementLog logger) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(filter);
        if (s == null) {
            return null;
        }
        if (!filter.Oooooooo() || filter.Ooooooo() == Ooooooooooooooooo0.UNKNOWN_MATCH_TYPE) {
            return null;
        }
        // IN_LIST needs at least one list entry; other types need the single expression.
        if (filter.Ooooooo() == Ooooooooooooooooo0.IN_LIST) {
            if (filter.Ooooooooooooooooooooooooooooooooo0() == 0) {
                return null;
            }
        } else if (!filter.Oooooo()) {
            return null;
        }
        final Ooooooooooooooooo0 matchType = filter.Ooooooo();
        final boolean caseSensitive = filter.Ooo();
        // Case-insensitive matching upper-cases both sides in the ENGLISH locale so results do not
        // vary with the device locale; REGEXP and IN_LIST keep the expression as written.
        String matchString = (caseSensitive || matchType == Ooooooooooooooooo0.REGEXP || matchType == Ooooooooooooooooo0.IN_LIST) ? filter.Ooooo() : filter.Ooooo().toUpperCase(Locale.ENGLISH);
        List<String> filterValues;
        if (filter.Ooooooooooooooooooooooooooooooooo0() != 0) {
            List<String> rawValues = filter.Oooooooooooooooooooooooooooooooooo0();
            // Only list entries are upper-cased here, matching the upper-cased input in the
            // case-insensitive path.
            if (!caseSensitive) {
                final ArrayList list = new ArrayList<String>(rawValues.size());
                for (final String s2 : rawValues) {
                    list.add(s2.toUpperCase(Locale.ENGLISH));
                }
                rawValues = Collections.unmodifiableList((List<? extends String>) list);
            }
            filterValues = rawValues;
        } else {
            filterValues = null;
        }
        String regex;
        if (matchType == Ooooooooooooooooo0.REGEXP) {
            regex = matchString;
        } else {
            regex = null;
        }
        return Ooooooooooooooooooooooooooooooo(s, matchType, caseSensitive, matchString, filterValues, regex, logger);
    }

    /**
     * Applies negation while keeping null as unevaluable; result != invert flips true and false
     * only when invert is set.
     */
    static Boolean Oooooooooooooooooooooooooooooo(final Boolean result, final boolean invert) {
        if (result == null) {
            return null;
        }
        return result != invert;
    }

    private static Boolean Ooooooooooooooooooooooooooooooo(String input, final Ooooooooooooooooo0 matchType, final boolean caseSensitive, final String matchString, final List<String> list, final String regex, final MeasurementLog logger) {
        if (matchType == Ooooooooooooooooo0.IN_LIST) {
            if (list == null || list.size() == 0) {
                return null;
            }
        }
        else if (matchString == null) {
            return null;
        }
        Object value = input;
        // REGEXP input keeps its case; case-insensitivity comes from the pattern flags instead.
        if (!caseSensitive) {
            value = input;
            if (matchType != Ooooooooooooooooo0.REGEXP) {
                value = input.toUpperCase(Locale.ENGLISH);
            }
        }
        Ooooooooooooooooooooooo0 comparisonType = Ooooooooooooooooooooooo0.UNKNOWN_COMPARISON_TYPE;
        // Branches use match type ordinals, so the enum order must stay fixed.
        switch (matchType.ordinal()) {
            case 6: {
                if (list == null) {
                    return null;
                }
                return list.contains(value);
            }
            case 5: {
                return ((String)value).equals(matchString);
            }
            case 4: {
                return ((String)value).contains(matchString);
            }
            case 3: {
                return ((String)value).endsWith(matchString);
            }
            case 2: {
                return ((String)value).startsWith(matchString);
            }
            case 1: {
                if (regex == null) {
                    return null;
                }
                // 66 = CASE_INSENSITIVE | UNICODE_CASE
                int flags;
                if (true != caseSensitive) {
                    flags = 66;
                }
                else {
                    flags = 0;
                }
                final String expression = regex;
                try {
                    // matches() requires the whole input to match, not just a substring.
                    return Pattern.compile(expression, flags).matcher((CharSequence)value).matches();
                }
                catch (PatternSyntaxException ex) {
                    if (logger == null) {
                        return null;
                    }
                    logger.warning().logWithValue("Invalid regular expression in REGEXP audience filter. expression", expression);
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
