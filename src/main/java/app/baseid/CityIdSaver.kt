package app.baseid

/**
 * A class implementing the `BaseIdSaver` functionality, responsible for saving
 * a base ID. It uses a local repository and a memory repository for this purpose.
 *
 */
public class CityIdSaver(
    private val localRepository: CityIdRepository,
    private val memoryRepository: BaseIdRepository,
) : BaseIdSaver {

    /**
     * Saves the base ID in local and memory repositories.
     *
     */
    override suspend fun save(
        baseId: BaseId,
    ) {
        // Local storage is written before memory. If the local write throws, memory keeps its
        // previous value.
        localRepository.saveCityId(
            baseId = baseId,
        )
        memoryRepository.saveBaseId(baseId)
    }
}
