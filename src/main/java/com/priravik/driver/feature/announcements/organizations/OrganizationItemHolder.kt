/*
 * Binds one organization row: the name, and the unread count, which is shown only when it is above
 * zero and otherwise takes no space. The item is also stored as the row view's tag, so a click
 * handler can read the organization back from the view.
 */
package com.priravik.driver.feature.announcements.organizations

import android.view.View
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.domain.model.announcements.OrganizationItem
import com.priravik.driver.widget.adapter.ItemViewHolder

/** An organization: its name and, when there are any, its unread announcements. */
class OrganizationItemHolder(view: View) : ItemViewHolder<OrganizationItem>(view) {
    private val name: TextView = view.findViewById(R.id.name)
    private val count: TextView = view.findViewById(R.id.count)

    override fun bind(item: OrganizationItem) {
        itemView.tag = item
        name.text = item.name
        count.text = item.newAnnouncementsCount.toString()
        count.visibility = if (item.newAnnouncementsCount > 0) View.VISIBLE else View.GONE
    }
}
