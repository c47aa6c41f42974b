/*
 * Single-method interface that builds an androidx AlertDialog from a context, three strings, a
 * view and three callbacks.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;

public interface DialogFactory {
    androidx.appcompat.app.AlertDialog createDialog(Context context, String str, View view, String str2, Function0 function0, String str3, Function0 function02, Function0 function03);
}
