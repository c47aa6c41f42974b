package app.ui;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/** Shows the app's confirm dialog (two buttons) and message dialog (dismiss only). */
public interface MessageDialogs {
    void showConfirmDialog(Context context, String title, String message, String positiveButtonTitle, Function0 positiveButtonClick, String negativeButtonTitle, Function0 negativeButtonClick);

    void showMessageDialog(Context context, String message, Function0 onOk);
}
