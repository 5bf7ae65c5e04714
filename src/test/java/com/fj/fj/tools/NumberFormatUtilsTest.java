/*
 * Pins the rounding and the grouping NumberFormatUtils gives for rates and whole amounts.
 */
package com.fj.fj.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberFormatUtilsTest {

    @Test
    public void ratesKeepExactlyTheDigitsAskedForAndRoundHalfUp() {
        assertEquals(10.5, NumberFormatUtils.div(10500, 1000), 0);
        assertEquals("12.0", NumberFormatUtils.getNumberWithDigital(12, 1));
        // As a double, 12.45 lies just below 12.45, so expecting "12.5" means rounding the decimal
        // value, not the binary one.
        assertEquals("12.5", NumberFormatUtils.getNumberWithDigital(12.45, 1));
        assertEquals("0.0", NumberFormatUtils.getNumberWithDigital(NumberFormatUtils.div(0, 1000), 1));
    }

    @Test
    public void wholeNumbersRoundHalfUpWithThousandsSeparators() {
        assertEquals("20", NumberFormatUtils.getFormatNumberWithNoDigital(20.0));
        // 2.5 gives 3: half-up, where half-even would give 2.
        assertEquals("3", NumberFormatUtils.getFormatNumberWithNoDigital(2.5));
        assertEquals("1,000", NumberFormatUtils.getFormatNumberWithNoDigital(100000 / 100));
    }
}
