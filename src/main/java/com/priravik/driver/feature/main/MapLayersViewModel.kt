package com.priravik.driver.feature.main

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The map layers button: each tap turns the map's extra layers on or off (kept in the preferences, so the
 * screens of the activity and later starts agree).
 */
class MapLayersViewModel(context: Context) : ViewModel() {
    private val preferences = context.applicationContext.getSharedPreferences("navigator_map", Context.MODE_PRIVATE)

    private val _isActive = MutableStateFlow(preferences.getBoolean(KEY_LAYERS_ACTIVE, false))
    val isActive: StateFlow<Boolean> = _isActive

    fun onMapLayersClick() {
        _isActive.value = !_isActive.value
        preferences.edit().putBoolean(KEY_LAYERS_ACTIVE, _isActive.value).apply()
    }

    private companion object {
        const val KEY_LAYERS_ACTIVE = "layers_active"
    }
}
