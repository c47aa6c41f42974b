/*
 * Saves a boolean by boxing it and writing it through setIsCalling, so the value lands in the
 * "is-calling" cache entry of the given IsCallingStore.
 */
package app.sound2;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceEnabledWriter {
    private final IsCallingStore voiceEnabledStore;

    public VoiceEnabledWriter(IsCallingStore memoryRepository) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.voiceEnabledStore = memoryRepository;
    }

    public final void saveEnabled(boolean isEnabled) {
        this.voiceEnabledStore.setIsCalling(Boolean.valueOf(isEnabled));
    }
}
