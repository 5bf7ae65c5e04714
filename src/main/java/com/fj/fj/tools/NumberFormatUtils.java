package com.fj.fj.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Decimal arithmetic and formatting for rates, amounts and percentages; halves round up.
 */
public class NumberFormatUtils {

    /**
     * Ten decimals with halves rounded up, e.g. div(2, 3) gives 0.6666666667. A zero divisor
     * throws ArithmeticException.
     */
    public static double div(double v1, double v2) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), 10, RoundingMode.HALF_UP).doubleValue();
    }

    /** Exactly digital decimals, e.g. (12.45, 1) gives "12.5" and (12, 1) gives "12.0". */
    public static String getNumberWithDigital(double value, int digital) {
        // BigDecimal.valueOf works from the double's shortest decimal form, so 12.45 rounds as
        // 12.45 and not as its slightly smaller binary value.
        return BigDecimal.valueOf(value).setScale(digital, RoundingMode.HALF_UP).toPlainString();
    }

    /** No decimals, with thousands separators, e.g. 1234.5 gives "1,235". */
    public static String getFormatNumberWithNoDigital(double value) {
        DecimalFormat format = new DecimalFormat("#,##0");
        format.setRoundingMode(RoundingMode.HALF_UP);
        // Rounds halves up, e.g. 2.5 gives "3".
        return format.format(BigDecimal.valueOf(value));
    }
}
