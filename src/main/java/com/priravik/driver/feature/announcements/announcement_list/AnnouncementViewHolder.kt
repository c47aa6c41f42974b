/*
 * Binds one announcement row: it shows the header and chooses a bold or normal style from isNew.
 */
package com.priravik.driver.feature.announcements.announcement_list

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.domain.model.announcements.AnnouncementItem
import com.priravik.driver.widget.adapter.ItemViewHolder

/** An announcement's header, bold while it is unread. */
class AnnouncementViewHolder(view: View) : ItemViewHolder<AnnouncementItem>(view) {
    private val header: TextView = view.findViewById(R.id.header)

    override fun bind(item: AnnouncementItem) {
        // The row view is tagged with its item, so the announcement can be read back from the
        // view.
        itemView.tag = item
        header.text = item.header
        // The style is set in both cases because a recycled row would otherwise keep the previous
        // item's typeface.
        header.setTypeface(null, if (item.isNew) Typeface.BOLD else Typeface.NORMAL)
    }
}
