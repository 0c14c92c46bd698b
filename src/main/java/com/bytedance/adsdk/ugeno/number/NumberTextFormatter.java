/*
 * Formats a BigDecimal amount with a currency through ICU's number formatter on API 30 and above,
 * either as one string or as typed parts. Both public methods go through buildFormattedNumber,
 * which chains currency, notation, fraction precision, rounding and one mode-chosen step on a
 * LocalizedNumberFormatter. Below API 30 that method returns null, and callers then return an
 * empty result. For parts, toParts walks the attributed runs of the formatted text, classifyField
 * gives each run a type (currency, compact, integer, fraction or literal), and mergeAdjacentParts
 * joins neighbouring runs and drops the literals.
 */
package com.bytedance.adsdk.ugeno.number;

import android.icu.number.FormattedNumber;
import android.icu.number.FractionPrecision;
import android.icu.number.LocalizedNumberFormatter;
import android.icu.number.Notation;
import android.icu.text.NumberFormat;
import android.icu.util.Currency;
import android.os.Build;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.AttributedCharacterIterator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.IcuNumberHelper;
import unnamed.NumberFormatHelper;

public class NumberTextFormatter {

    /**
     * Format BigDecimal num with the ICU number formatter and return NumberPart list
     * @param fractionDigits 小数位数
     * @param num BigDecimal raw num
     * @param locale target locale
     * @param currencySymbol ISO 4217 currency code, e.g. "USD"
     * @return non-literal number parts, empty on failure
     */
    public static List<NumberPart> formatParts(BigDecimal num,
                                               String currencySymbol,
                                               Locale locale,
                                               int mode,
                                               int notation,
                                               int fractionDigits) {
        // Every Throwable is swallowed here, including one from Currency.getInstance on a code it
        // rejects. A failure therefore looks the same to the caller as an API level below 30: both
        // give an empty list.
        try {
            FormattedNumber formatted = buildFormattedNumber(num, currencySymbol, locale, mode, notation, fractionDigits);
            if (formatted != null) {
                return toParts(formatted);
            }
        } catch (Throwable ignore) {
        }
        return Collections.emptyList();
    }

    /**
     * Maps one run's field to a part type. Compact is tested first, by name, so any field whose
     * toString contains "compact" in any case wins over the equality checks. A null field (the run
     * had no NumberFormat.Field) and any unlisted field, such as PERCENT or EXPONENT, become
     * literal.
     */
    private static String classifyField(NumberFormat.Field field) {
        if (field == null) {
            return "literal";
        }
        
        String fieldName = field.toString().toLowerCase();
        if (fieldName.contains("compact")) {
            return "compact";
        }
        
        // Unified categorization: symbol part for currency type, integer/grouping/sign for integer type, fraction/decimal_separator for fraction type, others for literal
        if (field.equals(NumberFormat.Field.CURRENCY)) {
            return "currency";
        } else if (field.equals(NumberFormat.Field.INTEGER) ||
                field.equals(NumberFormat.Field.GROUPING_SEPARATOR) ||
                field.equals(NumberFormat.Field.SIGN)) {
            return "integer";
        } else if (field.equals(NumberFormat.Field.FRACTION) ||
                field.equals(NumberFormat.Field.DECIMAL_SEPARATOR)) {
            return "fraction";
        }
        
        return "literal";  // 空格、单位、除号等均为literal
    }




    /**
     * Format BigDecimal num to string directly
     * @param num BigDecimal raw num
     * @param currencySymbol ISO 4217 currency code
     * @param locale target locale
     * @param mode formatting mode
     * @return formatted string, empty on failure
     */
    public static String formatNumberText(BigDecimal num, String currencySymbol, Locale locale,
                                          int mode, int notation, int fractionDigits) {
        // Runs the same chain as formatParts but returns the whole text. An empty string stands
        // for both a failure and an API level below 30.
        try {
            FormattedNumber formatted = buildFormattedNumber(num, currencySymbol, locale, mode, notation, fractionDigits);
            if (formatted != null) {
                return NumberFormatHelper.format(formatted);
            }
        } catch (Throwable ignore) {
        }
        return "";
    }

    /**
     * Convert formatted number to list of parts
     * @param formatted formatted number
     * @return List of number parts
     */
    private static List<NumberPart> toParts(FormattedNumber formatted) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return Collections.emptyList();
        }
        if (formatted == null) {
            return Collections.emptyList();
        }

        // Segments are cut from this string using the iterator's run offsets, so the string and
        // the iterator must cover the same text.
        String formattedString = NumberFormatHelper.format(formatted);
        if (formattedString.isEmpty()) {
            return Collections.emptyList();
        }
        
        // Attributed iterator over the formatted number, one run per field
        AttributedCharacterIterator iterator = IcuNumberHelper.toIterator(formatted);
        List<NumberPart> parts = new ArrayList<>();

        // Walks the text run by run: setIndex moves to the first character not yet covered, and
        // the loop then advances to runLimit, so each character lands in exactly one part. If a
        // run carries several NumberFormat.Field keys, only the first one the key set yields is
        // used.
        int index = iterator.getBeginIndex();
        while (index < iterator.getEndIndex()) {
            iterator.setIndex(index);
            int runStart = iterator.getRunStart();
            int runLimit = iterator.getRunLimit();
            
            // Find the field attribute
            NumberFormat.Field field = null;
            for (Object key : iterator.getAttributes().keySet()) {
                if (key instanceof NumberFormat.Field) {
                    field = (NumberFormat.Field) key;
                    break;
                }
            }
            
            String type = classifyField(field);
            String segment = formattedString.substring(runStart, runLimit);
            parts.add(new NumberPart(type, segment, runStart, runLimit));
            index = runLimit;
        }
        return mergeAdjacentParts(parts);
    }

    /**
     * Joins neighbouring parts of the same type, and folds literals that touch a currency or
     * compact part into it. Example "12 €": integer "12" [0,2), literal " " [2,3) and currency "€"
     * [3,4) become integer "12" plus currency " €" [2,4). Example "$1,234.50": "$", "1", ",",
     * "234", ".", "50" become currency "$", integer "1,234" and fraction ".50".
     */
    private static List<NumberPart> mergeAdjacentParts(List<NumberPart> parts) {
        if (parts == null || parts.isEmpty()) {
            return Collections.emptyList();
        }
        
        // Merge adjacent sub-segments of the same type into one
        // Special handling: merge symbol part literal into currency, compact literal into compact
        List<NumberPart> merged = new ArrayList<>();
        NumberPart currentPart = parts.get(0);
        
        // Works on a copy, so setType, setText and setEnd below never change the NumberPart
        // objects in the input list.
        currentPart = new NumberPart(currentPart.getType(), currentPart.getText(), currentPart.getStart(), currentPart.getEnd());
        
        for (int i = 1; i < parts.size(); i++) {
            NumberPart nextPart = parts.get(i);
            // Runs from toParts each start where the previous one ended, so for them only the type
            // checks decide whether parts merge.
            boolean isAdjacent = currentPart.getEnd() == nextPart.getStart();
            boolean sameType = currentPart.getType().equals(nextPart.getType());
            
            // 特殊处理：符号位的literal归入currency，compact的literal归入compact
            boolean isSymbolLiteralMerge = (currentPart.getType().equals("currency") && nextPart.getType().equals("literal")) ||
                                         (currentPart.getType().equals("literal") && nextPart.getType().equals("currency"));
            boolean isCompactLiteralMerge = (currentPart.getType().equals("compact") && nextPart.getType().equals("literal")) ||
                                          (currentPart.getType().equals("literal") && nextPart.getType().equals("compact"));
            
            // Once a literal is absorbed, the accumulated part is currency or compact, so a
            // following literal is absorbed too. Two literals in a row are joined and stay
            // literal.
            if (isAdjacent && (sameType || isSymbolLiteralMerge || isCompactLiteralMerge)) {
                String newType;
                if (isSymbolLiteralMerge) {
                    newType = "currency";
                } else if (isCompactLiteralMerge) {
                    newType = "compact";
                } else {
                    newType = currentPart.getType();
                }
                currentPart.setType(newType);
                currentPart.setText(currentPart.getText() + nextPart.getText());
                currentPart.setEnd(nextPart.getEnd());
            } else {
                merged.add(currentPart);
                currentPart = new NumberPart(nextPart.getType(), nextPart.getText(), nextPart.getStart(), nextPart.getEnd());
            }
        }
        merged.add(currentPart);
        // Literals are removed only after merging. A space touching a currency symbol survives
        // inside the currency part, while unattached literals disappear. The start and end of kept
        // parts still index into the full formatted string.
        List<NumberPart> result = new ArrayList<>();
        for (NumberPart p : merged) {
            if (!"literal".equals(p.getType())) {
                result.add(p);
            }
        }
        return result;
    }

    /**
     * Each step's result is reassigned to formatter, so every later step builds on the one before.
     * Dropping an assignment would lose that setting.
     */
    private static FormattedNumber buildFormattedNumber(BigDecimal num, String currencySymbol,
                                                         Locale locale, int mode, int notation, int fractionDigits) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return null;
        }

        // Takes an ISO 4217 code. A null or malformed code throws here, and the public callers
        // turn that into an empty result.
        Currency currency = Currency.getInstance(currencySymbol);

        LocalizedNumberFormatter formatter = IcuNumberHelper.forLocale(locale);
        formatter = IcuNumberHelper.finish(IcuNumberHelper.withCurrency(formatter, currency));
        
        // Notation 2 switches to compact notation, except on API 30
        Notation notationValue = IcuNumberHelper.simpleNotation();
        // Values other than 1 and 2 keep the initial simple notation.
        if (notation == 1) {
            notationValue = IcuNumberHelper.simpleNotation();
        } else if (notation == 2) {
            notationValue = Build.VERSION.SDK_INT == Build.VERSION_CODES.R ? IcuNumberHelper.simpleNotation() : IcuNumberHelper.compactNotation();
        }
        formatter = IcuNumberHelper.finish(IcuNumberHelper.withNotation(formatter, notationValue));
        FractionPrecision precision = IcuNumberHelper.fractionPrecision(fractionDigits);
        formatter = IcuNumberHelper.finish(IcuNumberHelper.withPrecision(formatter, precision));

        RoundingMode roundingMode = RoundingMode.HALF_UP;
        formatter = IcuNumberHelper.finish(IcuNumberHelper.withRoundingMode(formatter));
        // Mode picks one final step: 1 adds the sign step, 3 the percent step and 4 the unit step.
        // Mode 2, 0 and any other value fall through to the measure step.
        switch (mode) {
            case 1:
                IcuNumberHelper.signSkeleton();
                formatter = IcuNumberHelper.finish(IcuNumberHelper.withSign(formatter));
                break;
            case 3:
                IcuNumberHelper.percentSkeleton();
                formatter = IcuNumberHelper.finish(IcuNumberHelper.withPercent(formatter));
                break;
            case 4:
                NumberFormatHelper.unitSkeleton();
                formatter = IcuNumberHelper.finish(IcuNumberHelper.withUnit(formatter));
                break;
            default:
                IcuNumberHelper.measureSkeleton();
                formatter = IcuNumberHelper.finish(IcuNumberHelper.withMeasure(formatter));
        }

        return IcuNumberHelper.formatDecimal(formatter, num);
    }
}
