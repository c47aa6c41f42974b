/*
 * Exposes the flag as a cold flow that, on each collection, fills an empty memory cache from local
 * storage and then relays the cache's non-null values.
 */
package app.preferences2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

internal class FlagRepository(
    private val localRepository: FlagLocalRepository,
    private val memoryRepository: FlagMemoryRepository,
) {
    fun observeFlag(): Flow<Boolean> = flow {
        if (memoryRepository.get() == null) {
            memoryRepository.set(localRepository.getFlag())
        }
        // Nulls are filtered out, so collectors never see an empty cache.
        emitAll(memoryRepository.observe().filterNotNull())
    }
}
