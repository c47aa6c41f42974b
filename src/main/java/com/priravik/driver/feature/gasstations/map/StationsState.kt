package com.priravik.driver.feature.gasstations.map

import com.priravik.driver.domain.model.gasstations.GasStation

/** What the stations map shows: the stations, none for the chosen filters, or none in the area at all. */
sealed class StationsState {
    data class Loaded(val stations: List<GasStation>) : StationsState()
    object EmptyForFilters : StationsState()
    object EmptyTotal : StationsState()
}
