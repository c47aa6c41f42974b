/*
 * Builds, but does not show, an AlertDialog with a title, an optional content view and two
 * buttons. A missing negative title is filled in from the default string resource. After creation,
 * the dialog is made cancelable by back press and by touching outside, and cancelling runs
 * onDismissClicked.
 */
package app.driver.status;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.ui.DialogFactory;

import dialogs.AppDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.ui.resources.StringIds;

public final class ConfirmDialogFactory implements DialogFactory {

    /**
     * Adapts the dialog's cancel listener to the Kotlin callback; the DialogInterface argument is
     * ignored.
     */
    private static final void notifyDismissed(Function0 onDismissClicked, DialogInterface it) {
        onDismissClicked.invoke();
    }

    @Override
    public androidx.appcompat.app.AlertDialog createDialog(Context context, String title, View contentView, String positiveButtonTitle, Function0 onPositiveButtonClicked, String negativeButtonTitle, Function0 onNegativeButtonClicked, Function0 onDismissClicked) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(positiveButtonTitle, "positiveButtonTitle");
        Intrinsics.checkNotNullParameter(onPositiveButtonClicked, "onPositiveButtonClicked");
        Intrinsics.checkNotNullParameter(onNegativeButtonClicked, "onNegativeButtonClicked");
        Intrinsics.checkNotNullParameter(onDismissClicked, "onDismissClicked");
        AppDialog.Builder builder = new AppDialog.Builder(context).setTitle(title);
        // A null contentView leaves the dialog without a custom view; title may also be null and
        // is passed through unchanged.
        if (contentView != null) {
            builder.setView(contentView);
        }
        builder = builder.setPositiveButtonTitle(positiveButtonTitle).setPositiveButtonClick(onPositiveButtonClicked);

        if (negativeButtonTitle == null) {
            negativeButtonTitle = context.getString(StringIds.defaultNegativeButton);
            Intrinsics.checkNotNullExpressionValue(negativeButtonTitle, "getString(...)");
        }

        androidx.appcompat.app.AlertDialog alert = builder.setNegativeButtonTitle(negativeButtonTitle).setNegativeButtonClick(onNegativeButtonClicked).create();

        // If create() returns null, the cancel settings are skipped and null is returned to the
        // caller.
        if (alert != null) {
            alert.setCancelable(true);
            alert.setCanceledOnTouchOutside(true);
            // Only cancelling reaches onDismissClicked; the two button handlers are wired
            // separately on the builder above.
            alert.setOnCancelListener(it -> notifyDismissed(onDismissClicked, it));
        }

        return alert;
    }
}
