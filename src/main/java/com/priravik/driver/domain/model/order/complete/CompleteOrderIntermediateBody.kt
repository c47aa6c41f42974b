/*
 * Gson body that carries only changed options, defaulting to an empty list.
 */
package com.priravik.driver.domain.model.order.complete

import com.google.gson.annotations.SerializedName

data class CompleteOrderIntermediateBody(
    @SerializedName("ChangedOptions") val changedOptions: List<CompleteOrderOption> = emptyList()
)
