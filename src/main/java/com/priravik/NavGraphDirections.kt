package com.priravik

import android.os.Bundle
import androidx.navigation.NavDirections

/** The global moves of the gas stations graph (res/xml/nav_gas_stations.xml). */
class NavGraphDirections private constructor() {
    private data class ActionGasRefuel(val refuelUid: String, val cancelable: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.action_gas_refuel

        override fun getArguments(): Bundle = Bundle().apply {
            putString("refuelUid", refuelUid)
            putBoolean("cancelable", cancelable)
        }
    }

    companion object {
        /** The refuel screen of that refuel; [cancelable] lets the driver call it off. */
        @JvmStatic
        fun actionGasRefuel(refuelUid: String, cancelable: Boolean): NavDirections = ActionGasRefuel(refuelUid, cancelable)
    }
}
