/*
 * Three point states that Gson reads and writes as "0", "1" and "2".
 */
package com.priravik.driver.domain.model.nextaddress;

import com.google.gson.annotations.SerializedName;

public enum PointType {
    @SerializedName("0")
    NOT_VISITED,
    @SerializedName("1")
    VISITED,
    @SerializedName("2")
    LEFT
}
