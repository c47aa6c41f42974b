/*
 * Supplies the sound type as a flow: each collection first seeds an empty memory store from the
 * local store or the default, then relays memory-store changes.
 */
package app.sound2

import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class CachedSettingsRepository(
    private val localRepository: AudioStreamTypeStore,
    private val memoryRepository: SoundStreamStore,
) {

    fun observeSettings() = flow {
        val stream = memoryRepository.get()
        if (stream == null) {
            val initialStream = localRepository.readStreamType()
            memoryRepository.setSoundType(initialStream ?: SoundType.Companion.getDefault())
        }
        // Nulls written to the memory store later still emit the default.
        val flow = memoryRepository.observe().map { it ?: SoundType.Companion.getDefault() }
        emitAll(flow)
    }
}
