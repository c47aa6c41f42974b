/*
 * Support item kinds read from JSON; UNKNOWN has no JSON name of its own.
 */
package com.priravik.driver.domain.model;

import com.google.gson.annotations.SerializedName;

public enum SupportItemType {
    @SerializedName("FEEDBACK_TYPE")
    FEEDBACK,
    @SerializedName("OUTSIDE_LINK")
    OUTSIDE_LINK,
    UNKNOWN
}
