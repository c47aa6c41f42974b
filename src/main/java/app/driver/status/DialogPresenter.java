/*
 * Shows two AppDialog dialogs straight away. One is a confirm dialog with positive and negative
 * buttons; the other is a message dialog whose only callback runs when it is dismissed.
 */
package app.driver.status;

import android.content.Context;

import app.ui.MessageDialogs;

import dialogs.AppDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.ui.resources.StringIds;

public final class DialogPresenter implements MessageDialogs {
    @Override
    public void showConfirmDialog(Context context, String title, String message, String positiveButtonTitle, Function0 positiveButtonClick, String negativeButtonTitle, Function0 negativeButtonClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(positiveButtonTitle, "positiveButtonTitle");
        Intrinsics.checkNotNullParameter(positiveButtonClick, "positiveButtonClick");
        Intrinsics.checkNotNullParameter(negativeButtonClick, "negativeButtonClick");
        AppDialog.Builder builder = new AppDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButtonTitle(positiveButtonTitle).setPositiveButtonClick(positiveButtonClick);
        // A null negative title is replaced by the default negative string; title and message may
        // be null and are passed on as given.
        if (negativeButtonTitle == null) {
            negativeButtonTitle = context.getString(StringIds.defaultNegativeButton);
            Intrinsics.checkNotNullExpressionValue(negativeButtonTitle, "getString(...)");
        }
        builder.setNegativeButtonTitle(negativeButtonTitle).setNegativeButtonClick(negativeButtonClick).show();
    }

    @Override
    public void showMessageDialog(Context context, String message, Function0 onOk) {
        Intrinsics.checkNotNullParameter(context, "context");
        // onOk is not null-checked and is passed as the dismiss handler, so it runs when the
        // dialog is dismissed, not on a button press.
        new AppDialog.Builder(context).setMessage(message).setOnDismiss(onOk).show();
    }
}
