package loginform

/** The login form: not shown (a silent login runs), coming in, or on screen. */
enum class FormVisibility {
    Hidden,
    Appearing,
    Visible,
}
