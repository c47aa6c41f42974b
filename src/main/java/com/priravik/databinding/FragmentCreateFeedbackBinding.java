/*
 * Inflates or wraps fragment_create_feedback. It finds the message field and the send button, and
 * binds the included app bar and footer through their own bindings. setViewModel only adds a click
 * listener, so it can be called at any time after bind.
 */
package com.priravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priravik.R;
import com.priravik.driver.feature.feedback.create.CreateFeedbackViewModel;

/** Binding of fragment_create_feedback to its view model: the send button sends the typed message. */
public final class FragmentCreateFeedbackBinding implements ViewBinding {
    private final View root;

    public final OrganizationsLayoutBinding layoutHeader;

    public final HelpFooterBinding helpFooter;

    public final EditText etMessage;

    public final TextView btnSend;

    private FragmentCreateFeedbackBinding(View root, OrganizationsLayoutBinding layoutHeader, HelpFooterBinding helpFooter, EditText etMessage,
            TextView btnSend) {
        this.root = root;
        this.layoutHeader = layoutHeader;
        this.helpFooter = helpFooter;
        this.etMessage = etMessage;
        this.btnSend = btnSend;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public void setViewModel(final CreateFeedbackViewModel viewModel) {
        // The text is read when the button is tapped, not when the listener is set, so the view
        // model gets what is in the field at that moment, which may be an empty string.
        btnSend.setOnClickListener(view -> viewModel.onSendClick(etMessage.getText().toString()));
    }

    public static FragmentCreateFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and added by hand afterwards. When attachToParent
        // is true the parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_create_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCreateFeedbackBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The appBar and footer ids hold included layouts, each bound by its own binding. If
        // either id is missing, findViewById returns null and that binding's bind throws
        // NullPointerException.
        return new FragmentCreateFeedbackBinding(rootView, OrganizationsLayoutBinding.bind(rootView.findViewById(R.id.appBar)),
                HelpFooterBinding.bind(rootView.findViewById(R.id.footer)), rootView.findViewById(R.id.etMessage), rootView.findViewById(R.id.btnSend));
    }
}
