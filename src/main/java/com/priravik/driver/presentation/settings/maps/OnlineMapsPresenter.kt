package com.priravik.driver.presentation.settings.maps

import com.priravik.driver.data.repository.maps.OfflineMapRepository

/** The online map the driver picked, by its key, kept with the map choice. */
class OnlineMapsPresenter(private val repository: OfflineMapRepository) {

    fun getSelectedMapKey(): String? = repository.getSelectedMapId()

    fun setSelectedMapKey(key: String?) {
        repository.setSelectedMapId(key)
    }
}
