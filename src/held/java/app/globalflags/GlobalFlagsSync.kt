/*
 * Fetches flags and navigators remotely; unless the fetched offset is below the cached one, caches
 * the flags and then publishes the navigators.
 */
package app.globalflags

import c50.SetExternalNavigators

class GlobalFlagsSync(
    private val remoteRepository: GlobalFlagsRemoteRepository,
    private val memoryRepository: GlobalFlagsCache,
    private val setExternalNavigators: SetExternalNavigators
) {
    suspend fun syncGlobalFlags() {
        val globalFlagsAndNavs = remoteRepository.fetchGlobalFlags()
        val inMemoryFlags = memoryRepository.get()
        // With nothing cached the bound is -1, so a fetched offset of 0 passes.
        if (globalFlagsAndNavs.globalFlags.offset < (inMemoryFlags?.offset ?: -1L)) return

        memoryRepository.saveFlags(globalFlagsAndNavs.globalFlags)
        setExternalNavigators.set(globalFlagsAndNavs.navigators)
    }
}
