package com.priravik.remote.dto.push

import android.os.Parcel
import android.os.Parcelable

/**
 * A push message as it arrives in an FCM data push (messageid, message, orderid, messagetype,
 * params) and as it is kept on the device (id, delivered).
 */
data class PushMessage(
    val id: Int = 0,
    val messageId: String?,
    val message: String?,
    val orderId: String?,
    val type: String?,
    val params: PushMessageParams?,
    val isDelivered: Boolean = false
) : Parcelable {

    constructor(messageId: String?, message: String?, orderId: String?, type: String?, params: PushMessageParams?) :
        this(0, messageId, message, orderId, type, params)

    /** When the message was received (ms since the epoch); 0 when not known. */
    var receivedAt: Long = 0L

    /** The message is selected in the notifications list. */
    var selected: Boolean = false

    /** When the message was received; fails for a message whose receipt time is not known. */
    fun getDate(): Long {
        check(receivedAt > 0L) { "receipt time not known" }
        return receivedAt
    }

    fun isSelected(): Boolean = selected

    /** The message's params (its buttons, header, HTML content). */
    fun getButtons(): PushMessageParams? = params

    @JvmName("titleText")
    fun getTitle(): String? = title

    @JvmName("messageText")
    fun getMessage(): String? = message

    @JvmName("localId")
    fun getId(): Int = id

    /** The chat a chat message belongs to: the order's id for a client chat, the channel's for others. */
    val chatId: String
        get() = orderId ?: ""

    /** The message is shown over the screen (show type other than 0), not only kept in the list. */
    val isOnScreen: Boolean
        get() = (params?.showType ?: 0) != 0

    /** The server asked for a delivery report. */
    val needsDelivery: Boolean
        get() = (params?.deliveryReport ?: 0) != 0

    /** The title shown over the message: the header its params carry, if any. */
    val title: String?
        get() = params?.header

    /** The message's text. */
    val text: String?
        get() = message

    /** The message is about an order (it names one). */
    val isOrder: Boolean
        get() = !orderId.isNullOrEmpty()

    /** The server's id of the message. */
    val pushId: String?
        get() = messageId

    /** The driver has seen the message: its delivery was reported already. */
    val isSeen: Boolean
        get() = isDelivered

    /** Milliseconds after which a shown message is taken away: its time to live (params ttl, seconds); none without one. */
    val dismissDelay: Int?
        get() = params?.ttl?.takeIf { it > 0 }?.times(1000)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(messageId)
        dest.writeString(message)
        dest.writeString(orderId)
        dest.writeString(type)
        dest.writeParcelable(params, flags)
        dest.writeInt(if (isDelivered) 1 else 0)
        dest.writeLong(receivedAt)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PushMessage> {
            override fun createFromParcel(parcel: Parcel) = PushMessage(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(PushMessageParams::class.java.classLoader),
                parcel.readInt() == 1
            ).apply { receivedAt = parcel.readLong() }

            override fun newArray(size: Int): Array<PushMessage?> = arrayOfNulls(size)
        }
    }
}
