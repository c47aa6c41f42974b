/*
 * Gives the profile list a new InfoHolder for each row view it needs.
 */
package com.priravik.driver.feature.driverinfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.priravik.R
import com.priravik.driver.widget.adapter.ViewHolderFactory

/** Makes the rows of the driver's profile. */
object InfoBinder : ViewHolderFactory<InfoHolder> {
    /**
     * The list attaches the row itself, so it is inflated with attachToRoot false.
     */
    override fun create(parent: ViewGroup): InfoHolder =
        InfoHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_menu_row, parent, false))
}
