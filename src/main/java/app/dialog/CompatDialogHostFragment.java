/*
 * Hosts an existing Dialog inside an androidx DialogFragment: newInstance stores the dialog and an
 * optional cancel listener, onCreateDialog hands the stored dialog to the framework, and onCancel
 * forwards cancellation to that listener.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import androidx.core.util.Preconditions;

public class CompatDialogHostFragment extends DialogFragment {
    private Dialog dialog;
    private DialogInterface.OnCancelListener cancelListener;
    private Dialog fallbackDialog;

    public static CompatDialogHostFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener listener) {
        CompatDialogHostFragment fragment = new CompatDialogHostFragment();
        Dialog hostDialog = (Dialog) Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        // Listeners already on the dialog are cleared; from here on, cancellation reaches the
        // caller only through the listener given here, via onCancel.
        hostDialog.setOnCancelListener(null);
        hostDialog.setOnDismissListener(null);
        // The dialog is kept only in a field, not in arguments, so an instance recreated by the
        // framework has none and onCreateDialog takes the fallback path.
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

    /**
     * Without a dialog from newInstance, this returns a blank AlertDialog built from getActivity() on the
     * first call and reused afterwards. getActivity() must be non-null.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog hostDialog = this.dialog;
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
        // Only delegates to DialogFragment.show, which adds this fragment to the manager under the
        // given tag.
        super.show(manager, tag);
    }
}
