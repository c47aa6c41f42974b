/*
 * Builds a SoundStreamModule from the CoreModule that ProfileComponents gives for a context; each
 * call returns a new module with its own lazily built stores.
 */
package app.sound2;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

public abstract class SoundStreamModuleKt {

    public static final SoundStreamModule createSoundStreamModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new SoundStreamModule(ProfileComponents.getCoreModule(context));
    }
}
