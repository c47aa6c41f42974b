/*
 * For every notification type, sets the stored sound URI to null, reads back the local sound path
 * and caches that path in memory.
 */
package app.sound2

class ItemUriRepository(
    private val localRepository: SoundCatalog,
    private val memoryRepository: SoundUriCache

) {
    suspend fun storeAllItems() {
        for (item in NotificationType.entries) {
            storeItemUri(item)
        }
    }

    private suspend fun storeItemUri(item: NotificationType) {
        localRepository.setSoundUri(item, null)
        val localDataSource = localRepository.getSoundPath(item)
        memoryRepository.setUri(item, localDataSource)
    }

}
