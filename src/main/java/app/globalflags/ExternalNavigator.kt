package app.globalflags

/**
 * A navigation app the account may hand routes to: its [packageName], the [templateUri] a route is
 * put into, and where to get it ([marketLink]) when it is not installed.
 */
data class ExternalNavigator(
    val type: Type,
    val name: String,
    val packageName: String,
    val templateUri: String,
    val templateType: String?,
    val marketLink: String?,
) {
    enum class Type {
        TWO_GIS,
        CITY_GUIDE,
        MAPS_ME,
        OTHER,
    }
}
