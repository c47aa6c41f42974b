package com.priravik.driver.responses;

import com.google.gson.annotations.SerializedName;

/** A city of the Cities answer: where the driver may work. */
public class City {
    @SerializedName("ID")
    public int id;
    @SerializedName("Name")
    public String name;

    /** The name, as the city list shows and filters it. */
    @Override
    public String toString() {
        return name != null ? name : "";
    }
}
