package screens

/** The app's screens as they are reported to analytics, each under its own name. */
enum class Screen(val screenName: String) {
    Notifications("notifications"),
}
