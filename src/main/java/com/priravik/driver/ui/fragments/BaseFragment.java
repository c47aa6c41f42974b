package com.priravik.driver.ui.fragments;

import androidx.fragment.app.Fragment;

import com.priravik.R;
import com.priravik.driver.common.ui.ToastUtils;

/**
 * Base of the older screens' fragments: a fragment whose subclasses may keep their views cached by id; the cache is
 * dropped with the view.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Drops the views the fragment has cached by id.
     */
    public void clearFindViewCache() {
    }

    /** Tells the driver of a failure: its message, or the general error text. */
    public void showError(Exception e) {
        if (getContext() == null) return;
        String message = e.getMessage();
        ToastUtils.show(getContext(), message != null && !message.isEmpty() ? message : getString(R.string.ErrorExcl), false);
    }

    /** A failure of the screen's work, told as showError does. */
    public void onError(Exception e) {
        showError(e);
    }

    /** Loading the screen's data failed: told as showError does. */
    public void onLoadError(Exception e) {
        showError(e);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewCache();
    }
}
