/*
 * Streams the first group tab from a cache and fills the cache once from preferences when get()
 * returns null.
 */
package app.grouplist

import app.grouplist.model.GroupTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

class RepositorySync(
    private val localRepository: FirstGroupPreferences,
    private val memoryRepository: FirstGroupCache
) {
    fun observe(): Flow<GroupTab> = flow {
        memoryRepository.get() ?: memoryRepository.setFirstGroup(localRepository.loadTab())
        // Null values and repeats of the same tab are not emitted.
        emitAll(memoryRepository.observe().filterNotNull().distinctUntilChanged())
    }
}
