package app.sound2

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Provides sound URIs. A URI missing from the memory cache is loaded from local storage first.
 */
class SoundUriRepository(
    private val localRepository: SoundCatalog,
    private val memoryRepository: SoundUriCache
) {

    /**
     * The cache is filled before observing, so the first emitted value reflects stored data rather
     * than an empty cache.
     */
    fun observeSoundUri(sound: NotificationType): Flow<Uri?> = flow {
        if (memoryRepository.getUri(sound) == null) {
            val soundUri = localRepository.getSoundPath(sound)
            memoryRepository.setUri(sound, soundUri)
        }

        emitAll(memoryRepository.observeUri(sound))
    }
}
