/*
 * Bundles gas filters and stations with a selection radius value.
 */
package com.priravik.driver.domain.model.gasstations

data class GasStationsInfo(
    val filters: List<GasFilter>,
    val stations: List<GasStation>,
    val selectionRadius: Double
)
