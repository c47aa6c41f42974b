package com.priravik.feature.chat.channels.ui

import android.view.MenuItem
import com.priravik.driver.common.AppSoundSettings

/**
 * Shows a store's state on a menu item, by kind: 10 the theme item is checked while the night theme is on, and shows
 * only where the day/night button is switched on in the settings.
 */
class MenuItemRenderer(private val kind: Int, private val item: MenuItem) : (Any) -> Unit {

    override fun invoke(state: Any) {
        item.isChecked = state as Boolean
        item.isVisible = AppSoundSettings.dayNightButton > 0
    }
}
