/*
 * Pairs an optional zone id with its optional list of cancel types.
 */
package com.priravik.driver.domain.model

data class OrderCancelTypes(
        val zoneId: String? = null,
        val types: List<CancelOrderType>? = null
)
