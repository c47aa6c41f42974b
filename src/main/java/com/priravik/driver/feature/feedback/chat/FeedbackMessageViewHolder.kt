/*
 * Binds one chat message into a list row whose root is a LinearLayout, placing it according to who
 * wrote it.
 */
package com.priravik.driver.feature.feedback.chat

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.domain.model.feedback.FeedbackMessage
import com.priravik.driver.widget.adapter.ItemViewHolder
import com.priravik.driver.widget.adapter.ViewHolderFactory

/** A message of the support chat: its text and date, the driver's on the right and the answers on the left. */
class FeedbackMessageViewHolder(view: View) : ItemViewHolder<FeedbackMessage>(view) {
    private val messageView: TextView = view.findViewById(R.id.tvMessage)
    private val dateView: TextView = view.findViewById(R.id.tvDate)

    /**
     * Sets gravity on the row's root, so item_feedback_message must have a LinearLayout root.
     * Answers go to START and the driver's messages to END; both sides swap in right-to-left
     * layouts.
     */
    override fun bind(item: FeedbackMessage) {
        messageView.text = item.message
        dateView.text = item.date
        (itemView as LinearLayout).gravity = if (item.isAnswer) Gravity.START else Gravity.END
        itemView.tag = item
    }

    companion object {
        /**
         * Exposed as a static field for Java callers; it inflates the row without attaching it to
         * the parent.
         */
        @JvmField
        val FACTORY = ViewHolderFactory { parent ->
            FeedbackMessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_message, parent, false))
        }
    }
}
