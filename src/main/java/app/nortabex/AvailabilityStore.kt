package app.nortabex

/** The panic status cache as the availability screens see it (built by NortaBexDi; its users are not in the build yet). */
class AvailabilityStore(private val cache: NortaBexCache)
