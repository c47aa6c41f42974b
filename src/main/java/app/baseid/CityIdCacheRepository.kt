package app.baseid

public class CityIdCacheRepository(
    private val localRepository: CityIdRepository,
    private val memoryRepository: BaseIdRepository,
) : BaseIdLoader {
    /**
     * Loads a base identifier, checking the memory repository first and reading from the local repository if necessary.
     *
     */
    override suspend fun load(): BaseId? =
        memoryRepository.get()
            ?: localRepository
                .readCityId()
                .also {
                    memoryRepository.saveBaseId(it)
                }
}
