package com.priravik.driver.util

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar

object ToolbarUtils {
    /** A screen's toolbar: its title and a back arrow doing onBack. */
    fun setup(toolbar: Toolbar, @StringRes title: Int, onBack: () -> Unit) {
        toolbar.setupToolbar(title, onBack)
    }
}
