/*
 * Hosts an existing Dialog inside the platform android.app.DialogFragment: newInstance keeps the
 * dialog and an optional cancel listener, onCreateDialog returns that dialog, and onCancel
 * forwards cancellation to the listener.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.core.util.Preconditions;

public class DialogHostFragment extends DialogFragment {
    private Dialog dialog;
    private DialogInterface.OnCancelListener cancelListener;
    private Dialog fallbackDialog;

    public static DialogHostFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener listener) {
        DialogHostFragment fragment = new DialogHostFragment();
        Dialog hostDialog = (Dialog) Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        // Clears the dialog's own cancel and dismiss listeners, so cancellation reaches the caller
        // only through onCancel and the listener given here.
        hostDialog.setOnCancelListener(null);
        hostDialog.setOnDismissListener(null);
        fragment.dialog = hostDialog;
        if (listener != null) {
            fragment.cancelListener = listener;
        }
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DialogInterface.OnCancelListener listener = this.cancelListener;
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog hostDialog = this.dialog;
        // With no stored dialog, as after the framework recreates this fragment, a blank
        // AlertDialog is built from getActivity() once and then reused; getActivity() must be
        // non-null.
        if (hostDialog == null) {
            setShowsDialog(false);
            if (fallbackDialog == null) {
                fallbackDialog = new AlertDialog.Builder((Context) Preconditions.checkNotNull(getActivity())).create();
            }
            hostDialog = fallbackDialog;
        }
        return hostDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
