package com.priravik.driver.extensions

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.priravik.driver.common.ui.DividerDecoration

/** Titles the toolbar and gives it a back arrow whose tap runs the listener. */
fun Toolbar.setupToolbar(title: String, navigationClickListener: () -> Unit) {
    this.title = title
    setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
    setNavigationOnClickListener { navigationClickListener() }
}

fun Toolbar.updateTitle(title: String) {
    this.title = title
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** A divider between the list's rows. */
fun RecyclerView.addDividerDecoration() {
    addItemDecoration(DividerDecoration(context))
}
