/*
 * Stores a notification sound URI in local storage and then in the in-memory cache.
 */
package app.sound2

import android.net.Uri

class ItemUriStoreRepository(
    private val localRepository: SoundCatalog,
    private val memoryRepository: SoundUriCache
) {
    suspend fun storeItemUri(item: NotificationType, uri: Uri) {
        localRepository.setSoundUri(item, uri)
        memoryRepository.setUri(item, uri)
    }
}
