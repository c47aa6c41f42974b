/*
 * Builds a new VoiceMediaModule for a context from its profile CoreModule and the MediaAppModule
 * found by requireMediaAppModule, which throws when no provider is reachable.
 */
package app.sound2;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

public abstract class SoundUriModuleKt {

    public static final VoiceMediaModule createSoundUriModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new VoiceMediaModule(ProfileComponents.getCoreModule(context), MediaAppLookupKt.requireMediaAppModule(context));
    }
}
