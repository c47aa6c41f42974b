/*
 * Named state flags with a string value that is mutable and shared, since each enum constant is a
 * single instance for the whole process; setStateValue changes it for every reader.
 */
package com.priravik.driver.domain.model;

import com.google.gson.annotations.SerializedName;

import kotlin.text.StringsKt;

public enum StateFlag {
    @SerializedName("MTDD")
    MTDD("0"),
    @SerializedName("AF")
    AF("0"),
    @SerializedName("MLCM")
    MLCM("2"),
    @SerializedName("MTV")
    MTV("90"),
    @SerializedName("MMRZ")
    MMRZ("21"),
    @SerializedName("UPTA")
    UPTA("-1"),
    @SerializedName("SMAA")
    SelectMapAfterOrderAccept("0")

    ;

    private String stateValue;

    StateFlag(String stateValue) {
        this.stateValue = stateValue;
    }

    public final boolean isEnable() {
        return "1".equals(stateValue);
    }

    /**
     * Non-numeric text gives -1, the same as a stored "-1"; for example MTV's default "90" gives
     * 90.
     */
    public final long getLongValue() {
        Long value = StringsKt.toLongOrNull(stateValue);
        return value != null ? value : -1L;
    }

    public final String getStateValue() {
        return stateValue;
    }

    public final void setStateValue(String value) {
        stateValue = value;
    }

    /**
     * False only for exactly "-1", which is UPTA's default.
     */
    public final boolean getCanCheck() {
        return !"-1".equals(stateValue);
    }
}
