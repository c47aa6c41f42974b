package com.quararo.notifications

import com.priravik.remote.dto.push.PushMessage

/** A row of the notifications list: a stored push, checked or not in selection mode. */
sealed class NotificationItem {
    abstract val id: Int
    abstract val message: PushMessage
    abstract val isChecked: Boolean

    /** A plain text push. */
    data class LegacyItem(
        override val id: Int,
        override val message: PushMessage,
        override val isChecked: Boolean,
    ) : NotificationItem()

    /** A push with HTML content, shown in a web view. */
    data class PushItem(
        override val id: Int,
        override val message: PushMessage,
        override val isChecked: Boolean,
    ) : NotificationItem()
}
