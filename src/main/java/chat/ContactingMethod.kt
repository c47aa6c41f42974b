package chat

/** How the driver is named to the client in chats: asked each time, by nickname, by callsign, or chats with clients are off. */
enum class ContactingMethod {
    ASK,
    NICKNAME,
    CALLSIGN,
    DISABLE,
}
