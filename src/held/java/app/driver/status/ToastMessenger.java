/*
 * Shows plain messages, string resources and errors as toasts through the injected
 * ToastController. Error text is looked up with a context wrapped by AppLocaleHelper.
 */
package app.driver.status;

import android.content.Context;

import app.ui.MessageDisplay;

import kotlin.jvm.internal.Intrinsics;

import app.locale.AppLocaleHelper;

import toast.ToastController;

import util.ErrorDisplay;

public final class ToastMessenger implements MessageDisplay {
    private final Context context;
    private final ToastController toastController;

    public ToastMessenger(Context context, ToastController toastController) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(toastController, "toastController");
        this.context = context;
        this.toastController = toastController;
    }

    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.toastController.show(message);
    }

    @Override
    public void showError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        ToastController controller = this.toastController;
        // getContext builds a new wrapped context on each call. A null message becomes an empty
        // string, so a toast is still requested.
        String message = ErrorDisplay.getMessage(getContext(), error);
        if (message == null) {
            message = "";
        }
        controller.show(message);
    }

    @Override
    public Context getContext() {
        return AppLocaleHelper.wrap$default(this.context, false, 2, null);
    }

    @Override
    public void showMessageRes(int res) {
        this.toastController.showRes(res);
    }
}
