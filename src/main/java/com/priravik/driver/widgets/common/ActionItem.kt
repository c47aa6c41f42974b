package com.priravik.driver.widgets.common

import android.graphics.drawable.Drawable
import android.view.View

/** A row of an action sheet: its icon (none for null), its title and what a tap on it does. */
class ActionItem(
    val icon: Drawable?,
    val title: String,
    val onClick: View.OnClickListener
)
