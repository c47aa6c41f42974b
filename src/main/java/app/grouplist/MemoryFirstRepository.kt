/*
 * Returns the first group tab held in memory; on a miss it loads the tab from preferences and
 * caches it.
 */
package app.grouplist

import app.grouplist.model.GroupTab

public class MemoryFirstRepository(
    private val localRepository: FirstGroupPreferences,
    private val memoryRepository: FirstGroupCache,
) {

    public suspend fun loadItem(): GroupTab =
        memoryRepository.get() ?: localRepository
            .loadTab()
            .also {
                memoryRepository.setFirstGroup(it)
            }
}
