package com.priravik.driver.presentation.contract;

import androidx.fragment.app.Fragment;

/** Runs once the order card fragment has its views, so it can be filled. */
public interface OrderFragmentCallback {
    void onFragment(Fragment fragment);
}
