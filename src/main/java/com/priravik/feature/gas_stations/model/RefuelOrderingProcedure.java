package com.priravik.feature.gas_stations.model;

/** How a station wants refuelling ordered: ordered before arrival, taken before paying, or no rule. */
public enum RefuelOrderingProcedure {
    ORDER_BEFORE,
    TAKE_BEFORE,
    NONE
}
