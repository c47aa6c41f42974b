/*
 * Shows one of the driver's cars as a radio row whose checked state follows the row view's
 * activated flag, with the car as the tag of both the row and its remove button.
 */
package com.priravik.driver.widget.holder

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import com.priravik.R
import com.priravik.driver.domain.model.changecar.Automobile
import com.priravik.driver.widget.adapter.ItemViewHolder
import com.priravik.driver.widget.adapter.ViewHolderFactory

/** One of the driver's cars: its name, checked when chosen, and its remove button while it can be removed. */
class CarItemHolder(view: View) : ItemViewHolder<Automobile>(view) {
    private val name: RadioButton = view.findViewById(R.id.payment_name)
    private val delete: View = view.findViewById(R.id.delete)

    override fun bind(item: Automobile) {
        itemView.tag = item
        name.text = item.name
        // Reads isActivated, so that flag must already be set when bind runs;
        // SelectableListAdapter sets it just before calling bind.
        name.isChecked = itemView.isActivated
        delete.tag = item
        delete.visibility = if (item.canRemove) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmField
        val FACTORY = ViewHolderFactory { parent ->
            CarItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_binding, parent, false))
        }
    }
}
