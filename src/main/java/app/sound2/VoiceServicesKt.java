/*
 * Builds a new SoundFeatureModule on every call from the context's core module, the media app
 * module and the results of the sound stream and volume module factories.
 */
package app.sound2;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

public abstract class VoiceServicesKt {
    public static final SoundFeatureModule createVoiceServices(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new SoundFeatureModule(ProfileComponents.getCoreModule(context), MediaAppLookupKt.requireMediaAppModule(context), SoundStreamModuleKt.createSoundStreamModule(context), VolumeModuleKt.createVolumeModule(context));
    }
}
