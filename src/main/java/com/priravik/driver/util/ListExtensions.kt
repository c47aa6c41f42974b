package com.priravik.driver.util

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

/** Keeps the list's last rows clear of the bottom edge while scrolling. */
fun RecyclerView.applyPadding() {
    clipToPadding = false
    setPadding(paddingLeft, paddingTop, paddingRight, dpToPx(context, 16))
}

/** Titles the toolbar and gives it a back arrow whose tap runs the listener. */
fun Toolbar.setNavigation(@StringRes title: Int, listener: () -> Unit) {
    setTitle(title)
    setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
    setNavigationOnClickListener { listener() }
}
