package com.priravik.driver.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * A fragment whose view is the root of the binding createBinding makes; the binding is kept until
 * the view is destroyed. A binding that shows LiveData follows the view's lifecycle.
 */
public abstract class BaseBindingFragment<B extends ViewBinding> extends Fragment {
    private B binding;

    public abstract B createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

    public final B getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container, savedInstanceState);
        if (binding instanceof LifecycleBinding) {
            ((LifecycleBinding) binding).setLifecycleOwner(getViewLifecycleOwner());
        }
        return binding.getRoot();
    }

    public void clearFindViewCache() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
