package com.priravik.driver.feature.citymaps

import androidx.lifecycle.ViewModel
import com.priravik.driver.domain.repository.maps.CityMapsRepository

/** The city maps screen's state that outlives a turn of the screen: the storage folder the driver granted. */
class CityMapsViewModel(private val repository: CityMapsRepository) : ViewModel() {

    fun setStorageTreeUri(uri: String) {
        repository.setStorageTreeUri(uri)
    }
}
