package com.priravik.driver.data.maps.model

import java.io.File

/** A storage the maps can go to: the device's own (isExternal false) or a removable card. */
data class StoragePlace(val storage: File, val isExternal: Boolean) {
    /** The maps folder in this storage. */
    val mapsDirectory: File get() = File(storage, "CabPilot/maps")
}
