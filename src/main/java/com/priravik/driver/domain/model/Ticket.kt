/*
 * Models a support ticket read from JSON, where the closed, locked and new-message flags arrive as
 * integers. The boolean accessors treat a flag as set only when it equals 1, and the setters write
 * back 1 or 0. The icon choice ranks closed above new message, and new message above plain text.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class Ticket(@SerializedName("ID")
                  var id: String? = null,
                  @SerializedName("Date")
                  val date: String? = null,
                  @SerializedName("typeId")
                  val typeId: String? = null,
                  @SerializedName("NoteType")
                  val typeText: String? = null,
                  @SerializedName("Text")
                  val text: String? = null,
                  @SerializedName("NewMessage")
                  private val newMessage: Int = 0,
                  @SerializedName("IsClosed")
                  private var closed: Int = 0,
                  @SerializedName("IsLocked")
                  private var locked: Int = 0) {

    /**
     * Declared outside the constructor, so the data class equals, hashCode and copy ignore these
     * fields.
     */
    var messages: List<TicketMessage> = emptyList()
    var canAttachOrder: Boolean = true

    val isClosed: Boolean
        get() = closed == 1

    fun setClosed(closed: Boolean) {
        this.closed = if (closed) 1 else 0
    }

    val isLocked: Boolean
        get() = locked == 1

    fun setLocked(value: Boolean) {
        this.locked = if (value) 1 else 0
    }

    val isNewMessage: Boolean
        get() = this.newMessage == 1

    /**
     * A closed ticket shows the check icon even when it also has a new message.
     */
    val iconId: Int
        get() = if (this.isClosed)
            com.priravik.R.drawable.comment_check
        else if (this.isNewMessage)
            com.priravik.R.drawable.comment_alert
        else
            com.priravik.R.drawable.comment_text
}
