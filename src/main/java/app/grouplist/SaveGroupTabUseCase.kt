/*
 * Saves the preferred first tab to preferences, then updates the in-memory cache that observers
 * read.
 */
package app.grouplist

import app.grouplist.model.GroupTab

class SaveGroupTabUseCase(
    private val localRepository: FirstGroupPreferences,
    private val memoryRepository: FirstGroupCache
) {
    suspend fun saveGroupTab(tab : GroupTab): Unit = with(localRepository) {
        saveTab(tab)
        memoryRepository.setFirstGroup(tab)
    }
}
