/*
 * A zero-argument function reference bound to one AppDialog; invoking it dismisses that dialog and
 * returns Unit. ConfirmDialogProvider returns it so callers can close a final-accept dialog.
 */
package app.driver.status;

import dialogs.AppDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class DismissFunction extends FunctionReferenceImpl implements Function0 {
    DismissFunction(Object receiver) {
        super(0, receiver, AppDialog.class, "dismiss", "dismiss()V", 0);
    }

    @Override
    public Object invoke() {
        this.dismissDialog();
        return Unit.INSTANCE;
    }

    public final void dismissDialog() {
        ((AppDialog) this.receiver).dismiss();
    }
}
