/*
 * Inflates item_menu_group against the parent without attaching it, leaving attachment to the
 * list, and wraps it in a MenuGroupViewHolder.
 */
package com.priravik.driver.feature.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import com.priravik.R
import com.priravik.driver.widget.adapter.ViewHolderFactory

/** Makes the menu's group rows. */
object MenuItemBinder : ViewHolderFactory<MenuGroupViewHolder> {
    override fun create(parent: ViewGroup): MenuGroupViewHolder =
        MenuGroupViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_menu_group, parent, false))
}
