package components

/** A context (the activity or the application) that hands out the app's components, each by its type. */
interface ComponentHolder {
    fun componentProviders(): Map<Class<*>, () -> Component?>
}
