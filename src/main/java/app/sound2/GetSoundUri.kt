/*
 * Resolves a notification type's Uri from SoundUriCache, or on a miss from SoundCatalog, caching
 * that result so later lookups skip the catalog.
 */
package app.sound2

import android.net.Uri

class GetSoundUri(
    private val localRepository: SoundCatalog,
    private val memoryRepository: SoundUriCache
) {

    suspend fun resolveUri(soundSource: NotificationType): Uri {
        val uri = memoryRepository.getUri(soundSource)
        if (uri != null) {
            return uri
        }

        val path = localRepository.getSoundPath(soundSource)
        memoryRepository.setUri(soundSource, path)
        return path
    }
}
