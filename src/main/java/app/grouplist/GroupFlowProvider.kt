/*
 * Streams a tab's group items from an in-memory repository and fills that repository from
 * persisted keys the first time a collector finds it empty. Each collection picks the repository
 * for the given tab, seeds it if needed, and then relays its updates.
 */
package app.grouplist

import app.baseid.BaseId
import app.baseid.BaseIdLoader
import app.grouplist.model.GroupItem
import app.grouplist.model.GroupTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class GroupFlowProvider(
    private val localRepository: GroupKeyStore,
    private val getMemoryRepository: GroupRepositorySelector,
    private val getBaseIdLazy: Lazy<BaseIdLoader>
) {
    private val getBaseId get() = getBaseIdLazy.value

    fun observeGroups(groupType: GroupTab): Flow<List<GroupItem>> = flow {
        val memoryRepository = getMemoryRepository.repositoryFor(groupType)
        // Loading runs only when get() returns null; a base id loader that returns null makes the
        // keys load under BaseId(0).
        memoryRepository.get() ?: memoryRepository.set(
            localRepository.loadKeys(
                getBaseId.load() ?: BaseId(0),
                groupType
            )
        )
        // Consecutive equal lists are dropped, so collectors see only real changes.
        emitAll(memoryRepository.observe().distinctUntilChanged() as Flow<List<GroupItem>>)
    }
}
