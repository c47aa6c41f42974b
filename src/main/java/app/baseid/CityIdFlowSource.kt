package app.baseid

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * This class implements the `BaseIdFlowSource` interface and provides the `BaseId` using
 * the local and memory repositories.
 *
 */
public class CityIdFlowSource(
    private val localRepository: CityIdRepository,
    private val memoryRepository: BaseIdRepository,
) : BaseIdFlowSource {
    /**
     * Returns a `Flow<BaseId?>` of the identifier held in memory; if nothing is cached yet,
     * the persisted ID is loaded into memory first.
     *
     */
    override fun getFlow(): Flow<BaseId?> = flow {
        // The value read here is never emitted directly. This step only fills memory before
        // collection starts.
        memoryRepository.get() ?: localRepository
            .readCityId()
            .also {
                memoryRepository.saveBaseId(it)
            }
        // Every value comes from memory's flow, including later saves.
        @Suppress("UNCHECKED_CAST")
        emitAll(memoryRepository.observe() as Flow<BaseId?>)

    }
}
