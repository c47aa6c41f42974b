package filters

/** The driver's filters as the server names them; refreshed when their names may have changed (a new language). */
interface FiltersRepository {
    suspend fun refresh()
}
