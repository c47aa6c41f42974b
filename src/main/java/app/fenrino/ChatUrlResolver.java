/*
 * Turns a request path into a full chat url by prefixing the chat service url of the stored
 * FenriNo.
 */
package app.fenrino;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChatUrlResolver implements UrlResolver {
    private final FenriNoReader fenriNoReader;

    public ChatUrlResolver(FenriNoReader getFenriNo) {
        Intrinsics.checkNotNullParameter(getFenriNo, "getFenriNo");
        this.fenriNoReader = getFenriNo;
    }

    @Override
    public String resolve(String requestPath) {
        String chatServiceUrl;
        Intrinsics.checkNotNullParameter(requestPath, "requestPath");
        FenriNo fenriNo = this.fenriNoReader.getFenriNo();
        if (fenriNo != null && (chatServiceUrl = fenriNo.getChatServiceUrl()) != null) {
            // Adds one slash when it is missing, so base "b" or "b/" with path "p" both give
            // "b/p".
            if (!StringsKt.endsWith(chatServiceUrl, "/", false)) {
                chatServiceUrl = chatServiceUrl + "/";
            }
            // A path containing "://" is taken as already absolute and returned unchanged.
            return StringsKt.contains(requestPath, "://", false) ? requestPath : chatServiceUrl + requestPath;
        }
        // Returns an empty string, not null, when no FenriNo is stored or its chat url is null,
        // even for an absolute path.
        return "";
    }
}
