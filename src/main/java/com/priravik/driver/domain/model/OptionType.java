package com.priravik.driver.domain.model;

import com.google.gson.annotations.SerializedName;

/** Тип опции. Значения в JSON: "BOOLEAN", "VARIABLE", "INTEGER", "FLOAT", "LIST"; прочие не сопоставлены. */
public enum OptionType {
    @SerializedName("BOOLEAN") TOGGLE(0),
    @SerializedName("VARIABLE") EDITABLE(1),
    @SerializedName("INTEGER") INTEGER(2),
    @SerializedName("FLOAT") FLOAT(3),
    @SerializedName("LIST") SELECTABLE(4),
    /**
     * UNKNOWN has no JSON name, so parsing never produces it. Unmatched strings come back from
     * Gson as null.
     */
    UNKNOWN(5);

    private final int number;

    OptionType(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }
}
