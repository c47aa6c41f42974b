/*
 * Car status codes; Gson reads the JSON strings "0" through "3" as these constants, in declared
 * order.
 */
package com.priravik.driver.domain.model;

import com.google.gson.annotations.SerializedName;

public enum CarStatusCode {
    @SerializedName("0")
    FREE_RIDE,
    @SerializedName("1")
    ACTIVE,
    @SerializedName("2")
    IN_WORK,
    @SerializedName("3")
    BLOCKED
}
