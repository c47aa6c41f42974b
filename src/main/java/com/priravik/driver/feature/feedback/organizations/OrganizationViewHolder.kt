/*
 * Shows one organization's name in a list row whose whole view is a TextView.
 */
package com.priravik.driver.feature.feedback.organizations

import android.view.LayoutInflater
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.domain.model.feedback.FeedbackOrganization
import com.priravik.driver.widget.adapter.ItemViewHolder
import com.priravik.driver.widget.adapter.ViewHolderFactory

/** A row of the feedback organizations: the organization's name. */
class OrganizationViewHolder(private val nameView: TextView) : ItemViewHolder<FeedbackOrganization>(nameView) {

    override fun bind(item: FeedbackOrganization) {
        nameView.text = item.name
        nameView.tag = item
    }

    companion object {
        /**
         * The factory casts the inflated root to TextView, so item_feedback_organization must have
         * a TextView root; otherwise creating a row throws ClassCastException.
         */
        @JvmField
        val FACTORY = ViewHolderFactory { parent ->
            OrganizationViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_organization, parent, false) as TextView
            )
        }
    }
}
