package image

/** An image to show: its address, and where it comes from. */
data class ImageSource @JvmOverloads constructor(val url: String, val type: Type = Type.Remote, val kind: Kind = Kind.Active) {
    enum class Type {
        /** Loaded from the server. */
        Remote,
    }

    /** Shown as it is, or greyed out. */
    enum class Kind {
        Active,
        Inactive,
    }
}
