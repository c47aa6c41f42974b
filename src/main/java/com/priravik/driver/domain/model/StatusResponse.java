/*
 * Generic server reply read by Gson: a success flag, message, optional id, optional redirect and
 * optional universal dialog. Accessors turn a null message into an empty string and a missing
 * dialog into a false flag.
 */
package com.priravik.driver.domain.model;

import com.google.gson.annotations.SerializedName;
import com.priravik.remote.dto.push.PushMessage;

public class StatusResponse {
    /**
     * Gson accepts either the short key "s" or "Success" when reading; the short key is the one
     * written.
     */
    @SerializedName(value = "s", alternate = {"Success"})
    private final boolean success;
    @SerializedName(value = "m", alternate = {"Message"})
    private final String _message;
    @SerializedName("ID")
    private final Long id;
    @SerializedName("Redirect")
    private final RedirectInfo redirectInfo;
    @SerializedName("UniversalDialog")
    private final PushMessage universalDialog;

    public StatusResponse(boolean success, String _message, Long id, RedirectInfo redirectInfo,
            PushMessage universalDialog) {
        this.success = success;
        this._message = _message;
        this.id = id;
        this.redirectInfo = redirectInfo;
        this.universalDialog = universalDialog;
    }

    /**
     * Default instance: not successful, with every reference field null.
     */
    public StatusResponse() {
        this(false, null, null, null, null);
    }

    public final boolean getSuccess() {
        return success;
    }

    public final Long getId() {
        return id;
    }

    public final RedirectInfo getRedirectInfo() {
        return redirectInfo;
    }

    public final PushMessage getUniversalDialog() {
        return universalDialog;
    }

    public final String getMessage() {
        return _message == null ? "" : _message;
    }

    public final boolean getHasUniversalDialog() {
        return universalDialog != null;
    }

    /**
     * Redirect target and whether it must open in the internal browser, read from the keys "url"
     * and "forceUseInternalBrowser".
     */
    public static final class RedirectInfo {
        @SerializedName("url")
        private final String redirectUrl;  // ссылка, на которую переходим
        @SerializedName("forceUseInternalBrowser")
        private final int _useInternalBrowser;

        public RedirectInfo(String redirectUrl, int _useInternalBrowser) {
            this.redirectUrl = redirectUrl;
            this._useInternalBrowser = _useInternalBrowser;
        }

        public final String getRedirectUrl() {
            return redirectUrl;
        }

        /**
         * True only for exactly 1; 0, 2 or any other value gives false.
         */
        public final boolean getForceUseInternalBrowser() {
            return _useInternalBrowser == 1;
        }
    }
}
