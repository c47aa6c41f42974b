/*
 * Saves a customer's item order for one tab, first persistently and then into the in-memory
 * repository selected for that tab, so observers see the new order.
 */
package app.grouplist

import app.baseid.BaseId
import app.grouplist.model.GroupItem
import app.grouplist.model.GroupTab

class SaveGroupItemsUseCase(
    private val localRepository: GroupKeyStore,
    private val getMemoryRepository: GroupRepositorySelector
) {
    suspend operator fun invoke(customer: BaseId, key: GroupTab, value: List<GroupItem>) {
       localRepository.saveKeys(customer, key, value)
       getMemoryRepository.repositoryFor(key).set(value)
    }
}
