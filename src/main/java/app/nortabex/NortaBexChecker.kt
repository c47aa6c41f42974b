package app.nortabex

/** Whether the panic alarm is on, as last kept in the panic status cache (null while unknown). */
class NortaBexChecker(private val cache: NortaBexCache) {

    fun isEnabled(): Boolean? = cache.get()
}
