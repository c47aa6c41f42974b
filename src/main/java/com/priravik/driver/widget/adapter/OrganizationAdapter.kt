/*
 * Lists organizations for a spinner: ArrayAdapter inflates and recycles the closed and drop-down
 * rows, then each row is relabelled with the organization's name.
 */
package com.priravik.driver.widget.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.priravik.driver.domain.model.Organization

/** The organizations of a spinner, each shown by its name. */
class OrganizationAdapter(context: Context) :
    ArrayAdapter<Organization>(context, android.R.layout.simple_spinner_item) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        named(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        named(super.getDropDownView(position, convertView, parent), position)

    /**
     * ArrayAdapter has already written the item's toString into the TextView; this overwrites it
     * with the name, and a view that is not a TextView passes through unchanged.
     */
    private fun named(view: View, position: Int): View {
        (view as? TextView)?.text = getItem(position)?.name
        return view
    }
}
