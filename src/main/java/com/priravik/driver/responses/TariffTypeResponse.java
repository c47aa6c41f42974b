package com.priravik.driver.responses;

import com.google.gson.annotations.SerializedName;

/** A tariff type of the GetTariffsTypes answer: status "1" when the driver takes its orders, "0" when filtered out. */
public class TariffTypeResponse {
    @SerializedName("ID")
    public String id;
    @SerializedName("Name")
    public String name;
    @SerializedName("Status")
    public String status;
}
