package app.ui;

import android.app.Dialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class BottomSheetKt {
    /**
     * Does nothing when getDialog() returns null, returns a dialog that is not a BottomSheetDialog, or
     * returns a sheet dialog without a behavior.
     */
    public static final void expandBottomSheet(BottomSheetDialogFragment fragment) {
        BottomSheetDialog sheetDialog;
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Dialog dialog = fragment.getDialog();
        if (dialog instanceof BottomSheetDialog) {
            sheetDialog = (BottomSheetDialog) dialog;
        } else {
            sheetDialog = null;
        }
        if (sheetDialog != null) {
            BottomSheetBehavior behavior = sheetDialog.getBehavior();
            if (behavior != null) {
                behavior.setState(3);
            }
        }
    }
}
