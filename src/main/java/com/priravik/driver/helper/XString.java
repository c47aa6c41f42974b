package com.priravik.driver.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Text helpers of the older screens. */
public final class XString {
    private XString() {
    }

    /** The number rounded to one decimal, without a trailing ".0": 12.96 gives "13", 2.54 gives "2.5". */
    public static String roundDecimals(double value) {
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
