/*
 * Shows one request type's name in a list row whose whole view is a TextView.
 */
package com.priravik.driver.feature.feedback.types

import android.view.LayoutInflater
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.domain.model.feedback.FeedbackType
import com.priravik.driver.widget.adapter.ItemViewHolder
import com.priravik.driver.widget.adapter.ViewHolderFactory

/** A row of the request types: the type's name. */
class FeedbackTypeViewHolder(private val nameView: TextView) : ItemViewHolder<FeedbackType>(nameView) {

    override fun bind(item: FeedbackType) {
        nameView.text = item.name
        nameView.tag = item
    }

    companion object {
        /**
         * item_feedback_type must have a TextView as its root; otherwise the cast throws
         * ClassCastException when a row is created.
         */
        @JvmField
        val FACTORY = ViewHolderFactory { parent ->
            FeedbackTypeViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_type, parent, false) as TextView
            )
        }
    }
}
