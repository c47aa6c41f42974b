/*
 * Shows the order-accept confirmation dialog in one of two forms and returns a function for
 * closing it. A final accept uses the final-accept texts, has no negative button and returns a
 * function that dismisses that dialog. A plain accept adds the negative button and returns a
 * function that does nothing.
 */
package app.driver.status;

import android.content.Context;

import dialogs.AppDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import orderaccept.AcceptDialogPresenter;

import resources.StringIds;

public final class ConfirmDialogProvider implements AcceptDialogPresenter {

    /**
     * Lets the dismiss callback be null: it runs only when present, and Unit is returned either
     * way.
     */
    private static final Unit invokeOptional(Function0 it) {
        if (it != null) {
            it.invoke();
        }

        return Unit.INSTANCE;
    }

    private static final Unit unitResult() {
        return Unit.INSTANCE;
    }

    @Override
    public Function0 showAcceptDialog(Context context, boolean finalAccept, Function0 positiveButtonClicked, Function0 negativeButtonClicked, Function0 dismissClicked) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(positiveButtonClicked, "positiveButtonClicked");

        AppDialog.Builder builder = (new AppDialog.Builder(context)).setTitleRes(finalAccept ? StringIds.finalAcceptTitle : StringIds.acceptTitle).setMessageRes(finalAccept ? StringIds.finalAcceptMessage : StringIds.acceptMessage).setPositiveButtonTitleRes(finalAccept ? StringIds.finalAcceptPositiveButton : StringIds.acceptPositiveButton).setPositiveButtonClick(positiveButtonClicked);
        if (!finalAccept) {
            builder.setNegativeButtonTitleRes(StringIds.acceptNegativeButton);
            builder.setNegativeButtonClick(negativeButtonClicked);
        }

        // The dismiss hook is attached in both forms, so dismissClicked is wired whether or not
        // the accept is final.
        builder = builder.setOnDismiss(() -> invokeOptional(dismissClicked));
        if (finalAccept) {
            AppDialog dialog = AppDialog.Builder.showDialog$default(builder, null, 1, null);
            return new DismissFunction(dialog);
        }

        AppDialog.Builder.show$default(builder, null, 1, null);
        // For a plain accept the caller gets a no-op, so calling it leaves the dialog on screen.
        return () -> unitResult();
    }
}
