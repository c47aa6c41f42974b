/*
 * Owns one IsCallingStore, a cache entry on the core module's cache store, and builds two objects
 * on top of it: a MemoryFlag and a VoiceEnabledWriter. Both receive that same store instance, and
 * all three are Kotlin lazies created on first use.
 */
package app.sound2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.core.CoreModule;

public final class CallModule {
    private final CoreModule coreModule;
    /**
     * Holds the MemoryFlag.
     */
    private final Lazy voiceEnabledChecker;
    /**
     * Holds the VoiceEnabledWriter.
     */
    private final Lazy voiceEnabledController;
    /**
     * Holds the IsCallingStore shared by the other two.
     */
    private final Lazy voiceEnabledStore;

    public CallModule(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        this.voiceEnabledChecker = LazyKt.lazy(() -> createVoiceEnabledChecker(this));
        this.voiceEnabledStore = LazyKt.lazy(() -> createVoiceEnabledStore(this));
        this.voiceEnabledController = LazyKt.lazy(() -> createVoiceEnabledController(this));
    }

    /**
     * Both creators call this, so both read the same lazy and get one shared store.
     */
    private final IsCallingStore getVoiceEnabledStore() {
        return (IsCallingStore) this.voiceEnabledStore.getValue();
    }

    private static final MemoryFlag createVoiceEnabledChecker(CallModule callModule) {
        return new MemoryFlag(callModule.getVoiceEnabledStore());
    }

    private static final IsCallingStore createVoiceEnabledStore(CallModule callModule) {
        return new IsCallingStore(callModule.coreModule.getCacheStore());
    }

    private static final VoiceEnabledWriter createVoiceEnabledController(CallModule callModule) {
        return new VoiceEnabledWriter(callModule.getVoiceEnabledStore());
    }

    public final Lazy getVoiceEnabledController() {
        return this.voiceEnabledController;
    }

    public final Lazy getVoiceEnabledChecker() {
        return this.voiceEnabledChecker;
    }
}
