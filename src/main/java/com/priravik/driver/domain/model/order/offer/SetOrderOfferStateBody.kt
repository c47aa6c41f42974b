/*
 * Request body carrying a single event name, serialized as EventName.
 */
package com.priravik.driver.domain.model.order.offer

import com.google.gson.annotations.SerializedName

data class SetOrderOfferStateBody(
  @SerializedName("EventName")
  val event: String
)
