package loginform

/** The phone field: the number typed, whether it is wrong, and whether its error is still to be shown. */
data class PhoneField(
    val phone: String = "",
    val isError: Boolean = false,
    val shouldShowError: Boolean = false,
)
