package com.priravik.driver.common.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.google.android.material.appbar.MaterialToolbar

/** The screens' toolbar: a MaterialToolbar (the view type the first commit's screens read it as) whose navigation icon comes with its click action. */
class ToolbarController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle,
) : MaterialToolbar(context, attrs, defStyleAttr) {

    fun setNavigationIcon(icon: Drawable?, listener: View.OnClickListener?) {
        navigationIcon = icon
        setNavigationOnClickListener(listener)
    }

    fun setTitleRes(@StringRes resId: Int) = setTitle(resId)

    fun setTitleId(@StringRes resId: Int) = setTitle(resId)

    /** The menu item changes only when the inflated menu has it. */
    fun setMenuItemVisible(@IdRes itemId: Int, visible: Boolean) {
        menu.findItem(itemId)?.isVisible = visible
    }

    fun setMenuItemEnabled(@IdRes itemId: Int, enabled: Boolean) {
        menu.findItem(itemId)?.isEnabled = enabled
    }

    fun setMenuItemIcon(@IdRes itemId: Int, @DrawableRes iconId: Int) {
        menu.findItem(itemId)?.setIcon(iconId)
    }

    fun setMenuItemTitle(@IdRes itemId: Int, @StringRes titleId: Int) {
        menu.findItem(itemId)?.setTitle(titleId)
    }
}
