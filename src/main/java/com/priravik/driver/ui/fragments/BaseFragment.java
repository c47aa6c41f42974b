package com.priravik.driver.ui.fragments;

import androidx.fragment.app.Fragment;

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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewCache();
    }
}
