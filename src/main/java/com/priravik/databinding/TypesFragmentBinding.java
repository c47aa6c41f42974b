/*
 * Binds fragment_feedback_types to FeedbackTypesViewModel. Unlike the organizations binding, the
 * two setters may be called in either order: each stores its value and calls observe, which starts
 * only once both are present. On each emitted list, observe reinstalls the click listener and
 * passes the items to the list's ItemAdapter.
 */
package com.priravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priravik.R;
import com.priravik.driver.domain.model.feedback.FeedbackType;
import com.priravik.driver.feature.feedback.types.FeedbackTypesViewModel;
import com.priravik.driver.ui.base.LifecycleBinding;
import com.priravik.driver.widget.adapter.ItemAdapter;

/**
 * Binding of fragment_feedback_types to its view model: the list shows the view model's types once
 * both the owner and the view model are set, and a tapped row goes to onTypeClick.
 */
public final class TypesFragmentBinding implements ViewBinding, LifecycleBinding {
    private final View root;

    public final HelpFooterBinding footer;

    public final RecyclerView list;

    private FeedbackTypesViewModel viewModel;

    /**
     * Stored so that a setViewModel call after setLifecycleOwner can still start observing.
     */
    private LifecycleOwner owner;

    private TypesFragmentBinding(View root, HelpFooterBinding footer, RecyclerView list) {
        this.root = root;
        this.footer = footer;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public void setViewModel(FeedbackTypesViewModel viewModel) {
        this.viewModel = viewModel;
        // Every call made while both values are set registers one more observer on getTypes.
        observe();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        this.owner = owner;
        observe();
    }

    @SuppressWarnings("unchecked")
    private void observe() {
        // Example: setLifecycleOwner first returns here because viewModel is null, then
        // setViewModel finds both set and registers the observer.
        if (viewModel == null || owner == null) {
            return;
        }
        // Captured so the lambdas keep this view model even if setViewModel replaces the field
        // later.
        final FeedbackTypesViewModel model = viewModel;
        model.getTypes().observe(owner, types -> {
            if (list.getAdapter() instanceof ItemAdapter) {
                ItemAdapter<FeedbackType, ?> adapter = (ItemAdapter<FeedbackType, ?>) list.getAdapter();
                // The tapped view's tag is cast to FeedbackType, so row views must carry their
                // type as the tag; a tag of another type throws ClassCastException.
                adapter.setOnItemClickListener(view -> {
                    model.onTypeClick((FeedbackType) view.getTag());
                    return kotlin.Unit.INSTANCE;
                });
                adapter.setItems(types);
            }
        });
    }

    public static TypesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_feedback_types, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TypesFragmentBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // This layout has no app bar binding, only the footer and the list.
        return new TypesFragmentBinding(rootView, HelpFooterBinding.bind(rootView.findViewById(R.id.footer)), rootView.findViewById(R.id.list));
    }
}
