package com.priravik.driver.responses;

import com.google.gson.annotations.SerializedName;

/** A work shift on sale: its id, name and price. */
public class ShiftTariff {
    @SerializedName("ID")
    public String id;
    @SerializedName("Name")
    public String name;
    @SerializedName("Price")
    public String price;
}
