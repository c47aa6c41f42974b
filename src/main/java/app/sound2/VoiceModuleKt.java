/*
 * Builds a new SoundPlaybackModule on every call from the media app module, a fresh CallModule and
 * the results of the sound uri, stream, volume and vibration module factories.
 */
package app.sound2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class VoiceModuleKt {
    public static final SoundPlaybackModule createVoiceModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new SoundPlaybackModule(MediaAppLookupKt.requireMediaAppModule(context), CallModuleKt.getCallModule(context), SoundUriModuleKt.createSoundUriModule(context), SoundStreamModuleKt.createSoundStreamModule(context), VolumeModuleKt.createVolumeModule(context), VibrationModuleKt.createVibrationModule(context));
    }
}
