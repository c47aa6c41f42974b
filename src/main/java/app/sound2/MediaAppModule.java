/*
 * Holds a Context and an OkHttpClient and builds four media helpers from them: a SoundPlayer, a
 * SoundPlayer2, a VibrationController and a SoundUriCache. Each helper sits behind a kotlin Lazy,
 * so its factory runs on the first getter call. Every later call returns that same instance, and
 * all holders of this module share it.
 */
package app.sound2;

import android.content.Context;

import okhttp3.OkHttpClient;

import hy.SoundPlayer;
import hy.SoundPlayer2;
import hy.VibrationController;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class MediaAppModule {

    private final Context context;
    private final OkHttpClient okHttpClient;
    private final Lazy soundFileLoader;
    private final Lazy voicePlayer;
    private final Lazy soundPlayer;
    private final Lazy soundUriCache;

    public MediaAppModule(Context context, OkHttpClient okHttpClient) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        this.context = context;
        this.okHttpClient = okHttpClient;
        // Despite the field name, this Lazy builds a VibrationController, and getSoundFileLoader
        // returns it.
        this.soundFileLoader = LazyKt.lazy(() -> createSoundFileLoader(MediaAppModule.this));
        this.voicePlayer = LazyKt.lazy(() -> createVoicePlayer(MediaAppModule.this));
        this.soundPlayer = LazyKt.lazy(() -> createSoundPlayer(MediaAppModule.this));
        // The uri cache needs neither the context nor the client, so its factory takes no module.
        this.soundUriCache = LazyKt.lazy(() -> createSoundUriCache());
    }

    private static final SoundPlayer createSoundPlayer(MediaAppModule $this) {
        return new SoundPlayer($this.context);
    }

    private static final SoundUriCache createSoundUriCache() {
        return new SoundUriCache();
    }

    private static final VibrationController createSoundFileLoader(MediaAppModule $this) {
        return new VibrationController($this.context);
    }

    private static final SoundPlayer2 createVoicePlayer(MediaAppModule $this) {
        // Only the SoundPlayer2 receives the OkHttpClient; the other helpers get just the context.
        return new SoundPlayer2($this.context, $this.okHttpClient);
    }

    public final SoundPlayer getSoundPlayer() {
        // Reading the value runs the factory once and casts the Lazy's untyped result back to the
        // type that factory returns.
        return (SoundPlayer) this.soundPlayer.getValue();
    }

    public final SoundUriCache getSoundUriCache() {
        return (SoundUriCache) this.soundUriCache.getValue();
    }

    public final VibrationController getSoundFileLoader() {
        return (VibrationController) this.soundFileLoader.getValue();
    }

    public final SoundPlayer2 getVoicePlayer() {
        return (SoundPlayer2) this.voicePlayer.getValue();
    }
}
