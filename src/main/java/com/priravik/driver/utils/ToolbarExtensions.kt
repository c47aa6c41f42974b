@file:JvmName("ToolbarExtensionsKt")

package com.priravik.driver.utils

import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.priravik.driver.util.setupToolbar

/** A screen's toolbar with its title, the menu of that resource if one is given, and a navigation icon of its own doing onBack. */
fun Toolbar.setupDefault(@StringRes title: Int, onBack: () -> Unit, @MenuRes menu: Int?, @DrawableRes navigationIcon: Int) {
    setupToolbar(title, onBack, menu)
    setNavigationIcon(navigationIcon)
}
