package com.priravik.driver.feature.citymaps.offline

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import com.priravik.driver.data.maps.model.MapListItem
import com.priravik.driver.data.maps.model.OfflineMap
import com.priravik.driver.data.maps.model.StoragePlace

/** The offline maps screen as its presenter drives it; its lifecycle tells the presenter when it shows. */
interface OfflineMapsView : LifecycleOwner {
    fun showProgress()
    fun hideProgress()
    fun showMaps(items: List<MapListItem>)
    fun showSearchResults(items: List<MapListItem>)
    fun showFreeSpaceError()
    fun showWarning(@StringRes message: Int)
    fun onLoadError(e: Exception)
    fun confirmDeleteMap(map: OfflineMap)
    fun showStorageChoice(map: OfflineMap, places: List<StoragePlace>)
}
