package app.grouplist

import app.grouplist.model.GroupTab

/**
 * Loads the flag for a tab, preferring the value cached in memory.
 *
 * If no cached value exists, the flag is read from `localRepository` and stored in the cache.
 */
public class CachedFlagRepository(
    private val localRepository: GroupVisibilityStore,
    private val getMemoryRepository: GroupRepositoryRouter,
) {
    /**
     * A cached false is kept, because only a null from memory triggers a local read. The value
     * read is then cached.
     */
    public suspend fun loadFlag(tab: GroupTab): Boolean =
        getMemoryRepository.getRepository(tab)
            .run {
                get() ?: localRepository
                    .readVisible(tab)
                    .also { set(it) }
            }
}
