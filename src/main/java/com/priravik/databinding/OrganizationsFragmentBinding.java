/*
 * Binds fragment_feedback_organizations. setViewModel only stores the view model.
 * setLifecycleOwner then observes its organizations, and on each emitted list installs a click
 * listener and passes the items to the list's ItemAdapter. The app bar and footer are bound by
 * their own bindings.
 */
package com.priravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priravik.R;
import com.priravik.driver.domain.model.feedback.FeedbackOrganization;
import com.priravik.driver.feature.feedback.organizations.FeedbackOrganizationsViewModel;
import com.priravik.driver.ui.base.LifecycleBinding;
import com.priravik.driver.widget.adapter.ItemAdapter;

/**
 * Binding of fragment_feedback_organizations to its view model: the list shows the view model's
 * organizations, and a tapped row goes to onOrganizationClick.
 */
public final class OrganizationsFragmentBinding implements ViewBinding, LifecycleBinding {
    private final View root;

    public final OrganizationsLayoutBinding appBar;

    public final HelpFooterBinding footer;

    public final RecyclerView list;

    /**
     * Null until setViewModel. setLifecycleOwner does nothing without it.
     */
    private FeedbackOrganizationsViewModel viewModel;

    private OrganizationsFragmentBinding(View root, OrganizationsLayoutBinding appBar, HelpFooterBinding footer, RecyclerView list) {
        this.root = root;
        this.appBar = appBar;
        this.footer = footer;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public void setViewModel(FeedbackOrganizationsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setLifecycleOwner(LifecycleOwner owner) {
        // As in the chat binding, setViewModel must come before setLifecycleOwner, because an
        // early owner is neither stored nor retried.
        if (viewModel == null) {
            return;
        }
        // Kept in a final local so that the observer and the click listener keep the view model
        // that was current when observation started, even if setViewModel is called again later.
        final FeedbackOrganizationsViewModel model = viewModel;
        model.getOrganizations().observe(owner, organizations -> {
            if (list.getAdapter() instanceof ItemAdapter) {
                ItemAdapter<FeedbackOrganization, ?> adapter = (ItemAdapter<FeedbackOrganization, ?>) list.getAdapter();
                // The listener is replaced on every emission. It passes the tapped view's tag to
                // the view model cast to FeedbackOrganization, so row views must carry their
                // organization as the tag; a tag of another type throws ClassCastException.
                adapter.setOnItemClickListener(view -> {
                    model.onOrganizationClick((FeedbackOrganization) view.getTag());
                    // The listener is a Kotlin function, so the lambda has to return Unit.
                    return kotlin.Unit.INSTANCE;
                });
                adapter.setItems(organizations);
            }
        });
    }

    public static OrganizationsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_feedback_organizations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrganizationsFragmentBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new OrganizationsFragmentBinding(rootView, OrganizationsLayoutBinding.bind(rootView.findViewById(R.id.appBar)),
                HelpFooterBinding.bind(rootView.findViewById(R.id.footer)), rootView.findViewById(R.id.list));
    }
}
