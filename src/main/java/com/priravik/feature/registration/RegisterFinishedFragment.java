package com.priravik.feature.registration;

import android.os.Bundle;
import android.view.View;

import com.priravik.feature.registration.BackPressedCallback;
import com.priravik.driver.ui.fragments.BaseFragment;
import com.priravik.feature.registration.ClickHandler;

/**
 * Final registration screen; it has one click target and takes over system back.
 */
public final class RegisterFinishedFragment extends BaseFragment {

    public RegisterFinishedFragment() {
        super(2131558614);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    	view.getClass();
    	view.findViewById(2131362157).setOnClickListener(new ClickHandler(24, this));
    	// Added with the view lifecycle owner, so this callback is removed from the activity's
    	// dispatcher when this view is destroyed.
    	requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackPressedCallback(true, 3));
    }
}
