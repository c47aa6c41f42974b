/*
 * Reports whether a chat service url is set: false when no FenriNo is stored, its chat url is
 * null, or the url is empty or only whitespace, otherwise true.
 */
package app.fenrino;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HasChatService {
    private final FenriNoReader fenriNoReader;

    public HasChatService(FenriNoReader getFenriNo) {
        Intrinsics.checkNotNullParameter(getFenriNo, "getFenriNo");
        this.fenriNoReader = getFenriNo;
    }

    public final boolean isChatServiceAvailable() {
        FenriNo fenriNo = this.fenriNoReader.getFenriNo();
        String chatServiceUrl = fenriNo != null ? fenriNo.getChatServiceUrl() : null;
        return (chatServiceUrl == null || StringsKt.isBlank(chatServiceUrl)) ? false : true;
    }
}
