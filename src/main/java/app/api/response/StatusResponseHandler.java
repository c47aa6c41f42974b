/*
 * Processes each API response in a fixed order. handle first opens any dialog screen the response
 * carries, then converts and publishes any attached push, and only then checks success and throws
 * on failure. Because the check comes last, the dialog and push side effects happen even for
 * failed responses. The navigator, analytics and event bus are used only through these three
 * steps, and the stored context is the one passed to the navigator.
 */
package app.api.response;

import android.content.Context;

import com.priravik.remote.dto.push.PushMessage;

import app.analytics.AnalyticsTracker;
import app.network.ResponseCallback;
import errors.ResponseException;
import app.events.AppEventBus;
import kotlin.jvm.internal.Intrinsics;
import mapping.PushMessageMapper;
import navigation.AppNavigator;
import pushanalytics.PushAnalytics;
import remote.dto.RequestOrderResponse;
import app.api.ApiResponse;
import app.api.PushPayload;

public final class StatusResponseHandler implements ResponseCallback {
    private final Context context;
    private final AppEventBus appEvent;
    private final AnalyticsTracker analytics;
    private final PushAnalytics pushAnalytics;
    private final AppNavigator appNavigator;

    public StatusResponseHandler(Context context, AppEventBus appEvent, AnalyticsTracker analytics, PushAnalytics pushAnalytics, AppNavigator appNavigator) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appEvent, "appEvent");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(pushAnalytics, "pushAnalytics");
        Intrinsics.checkNotNullParameter(appNavigator, "appNavigator");
        this.context = context;
        this.appEvent = appEvent;
        this.analytics = analytics;
        this.pushAnalytics = pushAnalytics;
        this.appNavigator = appNavigator;
    }

    private final void showDialog(Context context, ApiResponse apiResponse) {
        ApiResponse.DialogInfo dialog = apiResponse.getDialog();
        if (dialog != null) {
            String url = dialog.getUrl();
            // The dialog's url and extras are handed to the navigator. A response without a dialog
            // opens nothing.
            this.appNavigator.openScreen(context, url, null, true, dialog.getExtras());
        }
    }

    private final void checkStatus(ApiResponse apiResponse, String str) {
        if (apiResponse.isSuccess()) {
            return;
        }
        // The failure is tracked with the request url before the exception is built, so it is
        // recorded even though the caller only sees the throw.
        this.analytics.track("status_response_error", "url", str);
        RequestOrderResponse requestOrderResponse = null;
        if (apiResponse instanceof RequestOrderResponse) {
            requestOrderResponse = (RequestOrderResponse) apiResponse;
        }
        // The exception carries the status code and whether a push was attached. It also carries a
        // reload flag, which is true only for a RequestOrderResponse whose needToReload equals 1;
        // any other response type gives false.
        throw new ResponseException(apiResponse.getStatusCode(), apiResponse.getPush() != null, requestOrderResponse != null && requestOrderResponse.getNeedToReload() == 1, str, apiResponse);
    }

    private final void notifyPush(ApiResponse apiResponse) {
        PushMessageMapper pushMessageMapper = PushMessageMapper.INSTANCE;
        PushPayload push = apiResponse.getPush();
        if (push == null) {
            return;
        }
        // The payload is mapped to a PushMessage once, then sent to push analytics as a DIALOG
        // type and published on the event bus with a false flag.
        PushMessage pushMessage = pushMessageMapper.toPushMessage(push);
        this.pushAnalytics.send(pushMessage, PushAnalytics.Type.DIALOG);
        this.appEvent.publish(pushMessage, false);
    }

    @Override
    public void handle(ApiResponse response, String url) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(url, "url");
        showDialog(this.context, response);
        notifyPush(response);
        // Runs last, so the dialog and push handling above completes before a failing status
        // throws out of handle.
        checkStatus(response, url);
    }
}
