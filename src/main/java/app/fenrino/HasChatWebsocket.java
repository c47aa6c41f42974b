/*
 * Reports whether a chat websocket url is set: false when no FenriNo is stored, its websocket url
 * is null, or that url is empty or only whitespace, otherwise true.
 */
package app.fenrino;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HasChatWebsocket {
    private final FenriNoReader fenriNoReader;

    public HasChatWebsocket(FenriNoReader getFenriNo) {
        Intrinsics.checkNotNullParameter(getFenriNo, "getFenriNo");
        this.fenriNoReader = getFenriNo;
    }

    public final boolean isChatWebsocketAvailable() {
        FenriNo fenriNo = this.fenriNoReader.getFenriNo();
        String chatWebsocketServiceUrl = fenriNo != null ? fenriNo.getChatWebsocketServiceUrl() : null;
        return (chatWebsocketServiceUrl == null || StringsKt.isBlank(chatWebsocketServiceUrl)) ? false : true;
    }
}
