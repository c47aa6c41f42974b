/*
 * Coordinate categories, each tied to a fixed byte code from 1 to 3 returned by getNumVal.
 */
package com.priravik.driver.domain.model;

public enum CoordinateType {
    Valid((byte) 1),
    Stale((byte) 2),
    Emulator((byte) 3);

    private final byte numVal;

    CoordinateType(byte numVal) {
        this.numVal = numVal;
    }

    public final byte getNumVal() {
        return numVal;
    }
}
