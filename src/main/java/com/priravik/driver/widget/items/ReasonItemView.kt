package com.priravik.driver.widget.items

import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.domain.model.CancelOrderType
import com.priravik.driver.util.hide
import com.priravik.driver.util.onTextChanged
import com.priravik.driver.util.show
import com.priravik.driver.widget.adapter.ItemAdapter
import com.priravik.driver.widget.adapter.ItemViewHolder
import com.priravik.driver.widget.adapter.ViewHolderFactory

/**
 * A reason for cancelling an order. A tap on the row selects it; a reason that needs a comment
 * shows a field for it (done on the keyboard cancels with that reason at once); a reason that
 * lets the driver edit the order's options shows a link to them. Each click reaches the list's
 * click listener with a view whose tag tells what was clicked.
 */
class ReasonItemView(view: View) : ItemViewHolder<CancelOrderType>(view) {
    private val title: TextView = view.findViewById(R.id.title)
    private val comment: EditText = view.findViewById(R.id.etComment)
    private val editOptions: TextView = view.findViewById(R.id.tvEditOptions)
    private var item: CancelOrderType? = null

    init {
        comment.onTextChanged { text -> item?.reasonMessage = text }
        comment.setOnEditorActionListener { field, actionId, _ ->
            val done = actionId == EditorInfo.IME_ACTION_DONE
            if (done) click(field)
            done
        }
        editOptions.setOnClickListener { click(it) }
    }

    override fun bind(item: CancelOrderType) {
        this.item = null
        itemView.tag = ClickTag.Select(item)
        title.text = item.title
        comment.setText(item.reasonMessage)
        comment.tag = ClickTag.Cancel(item)
        if (item.requireEnterMessage) comment.show() else comment.hide()
        editOptions.tag = ClickTag.EditOptions(item)
        if (item.canEditOptions) editOptions.show() else editOptions.hide()
        this.item = item
    }

    private fun click(view: View) {
        (bindingAdapter as? ItemAdapter<*, *>)?.onItemClickListener?.invoke(view)
    }

    /** What a click on a reason asks for. */
    sealed class ClickTag(val type: CancelOrderType) {
        class Select(type: CancelOrderType) : ClickTag(type)
        class Cancel(type: CancelOrderType) : ClickTag(type)
        class EditOptions(type: CancelOrderType) : ClickTag(type)
    }

    companion object {
        @JvmField
        val FACTORY = ViewHolderFactory { parent ->
            ReasonItemView(LayoutInflater.from(parent.context).inflate(R.layout.item_cancel_reason, parent, false))
        }
    }
}
