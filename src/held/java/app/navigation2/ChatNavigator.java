/*
 * Implements the chat router's two navigation requests by handing each straight to an activity's
 * launcher: web pages go to the web view activity, and chat ids go to the order chat screen.
 */
package app.navigation2;

import android.content.Context;

import chat.ChatRouter;

import com.quararo.chat_list.chat.OrderChatActivity;
import com.priravik.driver.ui.activities.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChatNavigator implements ChatRouter {
    @Override
    public void openWeb(Context context, String url, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only url is null-checked, so title may be null and is passed on unchanged.
        Intrinsics.checkNotNullParameter(url, "url");
        // Unlike the other openWeb navigators, this passes true as the first flag.
        WebViewActivity.launchWithOptions(context, url, title, true, true);
    }

    @Override
    public void openChat(Context context, String chatId) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null context or chatId throws here, before any activity is started.
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        // Same call as OrderNavigator.openChat.
        OrderChatActivity.Companion.start(context, chatId);
    }
}
