package com.priravik.driver.responses;

import com.google.gson.annotations.SerializedName;

/** A message from another driver, with the place it was sent from (latitude and longitude as text, maybe blank). */
public class DriverMessage {
    @SerializedName("Callsign")
    public String callsign;
    @SerializedName("Latitude")
    public String latitude;
    @SerializedName("Longitude")
    public String longitude;
}
