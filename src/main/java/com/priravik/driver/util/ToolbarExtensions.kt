package com.priravik.driver.util

import android.view.inputmethod.EditorInfo
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

/** A screen's toolbar: its title, a back arrow doing onBack, and the menu of that resource. */
fun Toolbar.setupMenu(@StringRes title: Int, onBack: () -> Unit, @MenuRes menu: Int) {
    setTitle(title)
    navigationIcon = ContextCompat.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material)
    setNavigationOnClickListener { onBack() }
    this.menu.clear()
    inflateMenu(menu)
}

/** A screen's toolbar: its title, a back arrow doing onBack, and the menu of that resource if one is given. */
@JvmOverloads
fun Toolbar.setupToolbar(@StringRes title: Int, onBack: () -> Unit, @MenuRes menu: Int? = null) {
    setTitle(title)
    navigationIcon = ContextCompat.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material)
    setNavigationOnClickListener { onBack() }
    if (menu != null) {
        this.menu.clear()
        inflateMenu(menu)
    }
}

/** A screen's toolbar with a title of its own text and a back arrow doing onBack. */
fun Toolbar.setToolbarTitle(title: String, onBack: () -> Unit) {
    setTitle(title)
    navigationIcon = ContextCompat.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material)
    setNavigationOnClickListener { onBack() }
}

/** A toolbar search: the keyboard's action searches and the field keeps to the toolbar. */
fun SearchView.setupSearchView() {
    imeOptions = EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_EXTRACT_UI
}
