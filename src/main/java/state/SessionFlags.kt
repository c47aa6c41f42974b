package state

/** Process-wide session state: set once the session has been ended and must not be renewed. */
object SessionFlags {
    @JvmStatic
    @Volatile
    var loggedOut: Boolean = false
}
