package com.priravik.driver.feature.pushmessages

/**
 * The screen the driver is on, as far as incoming push messages care: a message meant for the
 * screen already open is not shown again.
 */
sealed class PushMessageType {
    object CameraScreen : PushMessageType()
    /** A chat is open: key names it ("-" + the order id for a client chat). */
    data class ChatScreen(val key: String) : PushMessageType()
    object DriverScreen : PushMessageType()
    object MissionScreen : PushMessageType()
    object OfferScreen : PushMessageType()
    object PausedScreen : PushMessageType()
    object PhotoReview : PushMessageType()
    object WebViewScreen : PushMessageType()
    object OrderList : PushMessageType()
    object Notification : PushMessageType()
}
