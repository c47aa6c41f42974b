package base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs: a dialog fragment with its layout that, unless a dialog turns the option off, closes on a
 * touch outside it.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public BaseDialogFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Whether a touch outside the dialog closes it.
     */
    public boolean isOptionEnabled() {
        return true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(isOptionEnabled());
        return dialog;
    }
}
