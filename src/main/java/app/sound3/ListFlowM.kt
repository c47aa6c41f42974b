/*
 * Turns each SoundType from the upstream flow into an ObjectSetting keyed by the audio stream
 * feature, whose default is a SoundTypeChoice holding that value and four selectable types. Each
 * collect call wraps the caller's collector and collects the upstream again.
 */
package app.sound3

import app.sound2.SoundType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListFlowM(private val upstream: Flow<Any?>) : Flow<Any?> {
    class ListCollectorM(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A null or non-SoundType value makes this cast throw, and the exception ends
            // collection.
            value as SoundType
            // Every value gets the same four choices in the same order, whether or not the value
            // is one of them.
            downstream.emit(
                ObjectSetting(
                    key = FeatureKey.AudioStream.INSTANCE,
                    default = SoundTypeChoice(
                        type = value,
                        types = listOf(
                            SoundType.RingtoneSoundType.INSTANCE,
                            SoundType.MusicSoundType.INSTANCE,
                            SoundType.AlarmSoundType.INSTANCE,
                            SoundType.NotificationSoundType.INSTANCE,
                        ),
                    ),
                ),
            )
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ListCollectorM(collector))
    }
}
