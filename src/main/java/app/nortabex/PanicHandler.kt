package app.nortabex

/** Changes the panic status kept in the panic status cache (built by NortaBexDi; its users are not in the build yet). */
class PanicHandler(private val cache: NortaBexCache)
