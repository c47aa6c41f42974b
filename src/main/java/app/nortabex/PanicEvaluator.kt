package app.nortabex

/** Reads the panic status kept in the panic status cache (built by NortaBexDi; its users are not in the build yet). */
class PanicEvaluator(private val cache: NortaBexCache)
