/*
 * Builds a new ChatListComponent from the Context, using the chat-list DI and chat component it
 * gets from that Context.
 */
package chat.list.typing;

import android.content.Context;

import app.fenrino.ChatComponentKt;

import chat.list.di.SoundSource;

import kotlin.jvm.internal.Intrinsics;

public abstract class ChatListFactory {
    public static final ChatListComponent getChatListComponent(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new ChatListComponent(SoundSource.getChatListAppDI(context), ChatComponentKt.getChatComponent(context));
    }
}
