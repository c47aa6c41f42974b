package com.priravik.driver.responses;

import com.google.gson.annotations.SerializedName;

/** The price of the current order to complete it with, whether the driver may change it, and the voice prompt to play. */
public class OrderPriceResponse {
    @SerializedName("Price")
    private String price;
    @SerializedName("IsFixed")
    private boolean fixed;
    @SerializedName("SoundPath")
    private String soundPath;

    public String getPrice() {
        return price;
    }

    public boolean isFixed() {
        return fixed;
    }

    public String getSoundPath() {
        return soundPath;
    }
}
