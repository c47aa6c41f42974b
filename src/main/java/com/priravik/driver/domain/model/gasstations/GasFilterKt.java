/*
 * Holds one string constant, "title", shared as the gas filters title code.
 */
package com.priravik.driver.domain.model.gasstations;

public final class GasFilterKt {
    public static final String GAS_FILTERS_TITLE_CODE = "title";
}
