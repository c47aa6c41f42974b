package app.preferences

class FlagDisabler(
    private val localRepository: LocalFlagRepository,
    private val memoryRepository: MemoryFlagRepository
) {

    suspend fun disableFlag() {

        // A failing local write leaves the memory value unchanged.
        localRepository.write(false)
        memoryRepository.set(false)
    }
}
