package app.repository

/** Reads one system parameter as a boolean. */
class GetBooleanSystemParameter(private val getSystemParameter: SystemParameterSource) {

    /** A missing parameter, or a value other than "true" or "false", gives [default]. */
    suspend fun get(key: String, default: Boolean): Boolean =
        when (getSystemParameter.getParameter(key)?.value?.lowercase()) {
            "true" -> true
            "false" -> false
            else -> default
        }
}
