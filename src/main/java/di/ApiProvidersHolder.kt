package di

/** Holds the factories of the app's feature apis, by the api's type. */
interface ApiProvidersHolder {
    fun apiProviders(): Map<Class<*>, () -> Any?>
}
