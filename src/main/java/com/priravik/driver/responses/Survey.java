package com.priravik.driver.responses;

import com.google.gson.annotations.SerializedName;

/** A survey offered to the driver: its title and the address of its page. */
public class Survey {
    @SerializedName("ID")
    public String id;
    @SerializedName("Title")
    public String title;
    @SerializedName("Url")
    public String url;
}
