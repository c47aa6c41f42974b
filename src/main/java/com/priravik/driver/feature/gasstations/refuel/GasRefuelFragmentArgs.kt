package com.priravik.driver.feature.gasstations.refuel

import android.os.Bundle

/** The refuel screen's arguments (res/xml/nav_gas_stations.xml): the refuel's uid and whether the driver may call it off. */
class GasRefuelFragmentArgs(val refuelUid: String, val cancelable: Boolean) {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GasRefuelFragmentArgs {
            bundle.classLoader = GasRefuelFragmentArgs::class.java.classLoader
            val refuelUid = requireNotNull(bundle.getString("refuelUid")) { "Argument \"refuelUid\" is missing and does not have an android:defaultValue" }
            return GasRefuelFragmentArgs(refuelUid, bundle.getBoolean("cancelable", true))
        }
    }
}
