/*
 * Binds a payment binding to a row with a radio button and a delete button. Both the row and the
 * delete button carry the same PaymentBinding as their tag.
 */
package com.priravik.driver.widget.holder

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import com.priravik.R
import com.priravik.driver.domain.model.PaymentBinding
import com.priravik.driver.widget.adapter.ItemViewHolder
import com.priravik.driver.widget.adapter.ViewHolderFactory

/** A way to pay: the card's name, checked when chosen; a saved card can be deleted. */
class PaymentBindingViewHolder(view: View) : ItemViewHolder<PaymentBinding>(view) {
    private val name: RadioButton = view.findViewById(R.id.payment_name)
    private val delete: View = view.findViewById(R.id.delete)

    override fun bind(item: PaymentBinding) {
        itemView.tag = item
        name.text = item.cardName
        // The checked state comes from the row view's activated flag, not from the item. It is
        // read only here, so a later change of activation shows only after the row is bound again.
        name.isChecked = itemView.isActivated
        // Code receiving the delete button's click can tell from its tag which binding it belongs
        // to.
        delete.tag = item
        delete.visibility = if (item.isBinding()) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmField
        val FACTORY = ViewHolderFactory { parent ->
            PaymentBindingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_binding, parent, false))
        }
    }
}
