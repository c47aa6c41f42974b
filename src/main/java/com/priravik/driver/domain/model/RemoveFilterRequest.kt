/*
 * Single-field JSON body carrying a filter's Int id under filterId.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class RemoveFilterRequest(@SerializedName("filterId") val filterId: Int)
