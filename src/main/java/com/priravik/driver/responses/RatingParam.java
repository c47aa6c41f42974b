package com.priravik.driver.responses;

import com.google.gson.annotations.SerializedName;

/**
 * One line of the driver's rating: its key, label and value, and its sign ("1" counts for the
 * rating, "-1" against it, anything else is a summary line).
 */
public class RatingParam {
    @SerializedName("Key")
    public String key;
    @SerializedName("Label")
    public String label;
    @SerializedName("Value")
    public String value;
    @SerializedName("Sign")
    public String sign;
}
