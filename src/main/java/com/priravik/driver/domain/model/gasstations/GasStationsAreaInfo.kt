/*
 * Bundles area filters and stations with a separate stations-in-area flag.
 */
package com.priravik.driver.domain.model.gasstations

data class GasStationsAreaInfo(val filters: List<GasFilter>, val stations: List<GasStation>, val hasStationsInArea: Boolean)
