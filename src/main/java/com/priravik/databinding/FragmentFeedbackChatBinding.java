/*
 * Wires fragment_feedback_chat to FeedbackChatViewModel in two steps. setViewModel stores the view
 * model and hooks the input row's send and attach buttons to it. setLifecycleOwner then observes
 * the message list and the attach availability. Order matters: setting the owner first registers
 * nothing and is not retried later.
 */
package com.priravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priravik.R;
import com.priravik.driver.domain.model.feedback.FeedbackMessage;
import com.priravik.driver.feature.feedback.chat.FeedbackChatViewModel;
import com.priravik.driver.ui.base.LifecycleBinding;
import com.priravik.driver.widget.adapter.ItemAdapter;

/**
 * Binding of fragment_feedback_chat to its view model: the list shows the messages (the newest first, at the
 * bottom), the send button sends the typed message, the attach button asks for an order and shows
 * while attaching one is possible.
 */
public final class FragmentFeedbackChatBinding implements ViewBinding, LifecycleBinding {
    private final View root;

    public final OrganizationsLayoutBinding vToolbar;

    public final HelpFooterBinding vHelpFooter;

    public final BottomContainerBinding vBottomContainer;

    public final RecyclerView rvMessages;

    public final TextView tvFeedbackNumber;

    /**
     * Null until setViewModel is called. setLifecycleOwner needs it in order to observe anything.
     */
    private FeedbackChatViewModel viewModel;

    private FragmentFeedbackChatBinding(View root, OrganizationsLayoutBinding vToolbar, HelpFooterBinding vHelpFooter,
            BottomContainerBinding vBottomContainer, RecyclerView rvMessages, TextView tvFeedbackNumber) {
        this.root = root;
        this.vToolbar = vToolbar;
        this.vHelpFooter = vHelpFooter;
        this.vBottomContainer = vBottomContainer;
        this.rvMessages = rvMessages;
        this.tvFeedbackNumber = tvFeedbackNumber;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public void setViewModel(final FeedbackChatViewModel viewModel) {
        this.viewModel = viewModel;
        // The message text is read at tap time. This binding does not clear the field after
        // sending.
        vBottomContainer.btnSend.setOnClickListener(view -> viewModel.onSendClick(vBottomContainer.etMessage.getText().toString()));
        vBottomContainer.ivAttachOrder.setOnClickListener(view -> viewModel.onAttachOrderClick());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setLifecycleOwner(LifecycleOwner owner) {
        // Example: setLifecycleOwner before setViewModel returns here with no observers, and the
        // later setViewModel does not make up for it, so both LiveData stay unobserved.
        if (viewModel == null) {
            return;
        }
        viewModel.getMessages().observe(owner, messages -> {
            // A list that arrives while rvMessages has no ItemAdapter is ignored. It shows only on
            // the next emission after the adapter is set.
            if (rvMessages.getAdapter() instanceof ItemAdapter) {
                ((ItemAdapter<FeedbackMessage, ?>) rvMessages.getAdapter()).setItems(messages);
                // An empty list skips the scroll, since it has no position 0. Every non-empty
                // update jumps back to position 0, even if the driver had scrolled away.
                if (!messages.isEmpty()) {
                    rvMessages.scrollToPosition(0);
                }
            }
        });
        // Only TRUE shows the button. Both null and false give GONE, which removes the button from
        // the row's layout instead of leaving a gap.
        viewModel.getAttachOrderAvailable().observe(owner, available ->
                vBottomContainer.ivAttachOrder.setVisibility(Boolean.TRUE.equals(available) ? View.VISIBLE : View.GONE));
    }

    public static FragmentFeedbackChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_feedback_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFeedbackChatBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The nested bindings are created before this binding, so a missing include fails inside
        // that binding's bind.
        return new FragmentFeedbackChatBinding(rootView, OrganizationsLayoutBinding.bind(rootView.findViewById(R.id.appBar)),
                HelpFooterBinding.bind(rootView.findViewById(R.id.footer)), BottomContainerBinding.bind(rootView.findViewById(R.id.bottomContainer)),
                rootView.findViewById(R.id.rvMessages), rootView.findViewById(R.id.tvFeedbackNumber));
    }
}
