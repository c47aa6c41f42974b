package app.grouplist

import app.baseid.BaseId
import app.grouplist.model.GroupItem
import app.grouplist.model.GroupTab

/**
 * Loads a list for a tab, preferring the value cached in memory.
 *
 * If the list is not available in the cache, it is loaded from the local repository and stored in the cache.
 */
public class CachedListRepository(
    private val localRepository: GroupKeyStore,
    private val getMemoryRepository: GroupRepositorySelector,
) {
    /**
     * Returns the list for the given `BaseId` and tab, taken from the cache if present,
     * otherwise loaded from the local repository and then stored in the cache.
     */
    public suspend fun loadList(base: BaseId, tab: GroupTab): List<GroupItem> =
        getMemoryRepository.repositoryFor(tab)
            .run {
                get() as List<GroupItem>? ?: localRepository
                    .loadKeys(base, tab)
                    .also { set(it) }
            }

}
