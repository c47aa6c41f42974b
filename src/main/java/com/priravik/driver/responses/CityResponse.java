package com.priravik.driver.responses;

import com.google.gson.annotations.SerializedName;

/** The answer to a city switch: the city the driver now works in, and the session for it. */
public class CityResponse {
    @SerializedName("ID")
    public int id;
    @SerializedName("Name")
    public String name;
    @SerializedName("Token")
    public String token;
}
