package image

/** An image to show: its address, and where it comes from. */
data class ImageSource(val url: String, val type: Type) {
    enum class Type {
        /** Loaded from the server. */
        Remote,
    }
}
