/*
 * Marks a tab as seen by writing true to the persistent store first, then to that tab's in-memory
 * repository.
 */
package app.grouplist

import app.grouplist.model.GroupTab

class MarkTabSeenUseCase(
    private val localRepository: GroupVisibilityStore,
    private val getMemoryRepository: GroupRepositoryRouter
) {

    suspend operator fun invoke(tab: GroupTab) {
        localRepository.writeVisible(tab, true)
        getMemoryRepository.getRepository(tab).set(true)
    }
}
