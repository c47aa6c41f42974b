package base;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: a fragment with its layout, a result-launcher shorthand and the views a screen names
 * for messages and content.
 */
public abstract class BaseFragment extends Fragment {

    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    public final <I, O> ActivityResultLauncher<I> registerForResult(ActivityResultCallback<O> callback,
                                                                    ActivityResultContract<I, O> contract) {
        return registerForActivityResult(contract, callback);
    }

    /**
     * The view a message shown over this screen anchors to; null: the bottom of the window.
     */
    public View getAnchorView() {
        return null;
    }

    /**
     * The root of the screen's layout.
     */
    public View getRootView() {
        return getView();
    }

    /**
     * The part of the layout that holds the screen's content.
     */
    public View getContentView() {
        return getView();
    }
}
