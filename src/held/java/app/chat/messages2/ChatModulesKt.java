/*
 * Assembles the chat list module by looking up each of its dependencies from an Android Context
 * and passing them to a single constructor.
 */
package app.chat.messages2;

import android.content.Context;

import app.fenrino.ChatComponentKt;

import app.profile.ProfileComponents;

import driver.DriverModule;

import extras.ExtrasModuleKt;

import feature.FeatureModuleKt;

import kotlin.jvm.internal.Intrinsics;

import sound.SoundSource;

public abstract class ChatModulesKt {

    /**
     * All six components come from the same Context. The argument order must match the
     * ChatListModule constructor.
     */
    public static final ChatListModule createChatDependencies(Context context) {
        // A null context fails here, before any of the six lookups run.
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The lookups run left to right in argument order, and run again on every call, since
        // nothing is cached here.
        return new ChatListModule(
                ProfileComponents.getCoreModule(context),
                ChatComponentKt.getChatComponent(context),
                FeatureModuleKt.getFeatureModule(context),
                DriverModule.of(context),
                SoundSource.from(context),
                ExtrasModuleKt.getExtrasModule(context)
        );
    }

}
