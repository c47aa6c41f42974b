/*
 * Pairs a ticket type Key with its Value read from JSON; both default to empty strings.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class TicketType(@SerializedName("Key")
                      val id: String = "",
                      @SerializedName("Value")
                      val value: String = "")
