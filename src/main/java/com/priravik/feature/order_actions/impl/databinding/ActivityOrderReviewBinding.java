/*
 * Inflates the order review layout and keeps its check, its reason list, the comment input and the
 * send button, found by id once, so the screen reaches them as fields.
 */
package com.priravik.feature.order_actions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/**
 * Binding of layout activity_order_review: the toolbar (looked up by id), the good-client check, the reasons, the
 * comment and the send button.
 */
public final class ActivityOrderReviewBinding implements ViewBinding {
    public final View rootView;
    /**
     * Typed as CompoundButton, so any checkable view with this id fits.
     */
    public final CompoundButton reviewCheck;
    public final RecyclerView recyclerView;
    public final EditText commentInput;
    public final Button sendButton;

    private ActivityOrderReviewBinding(View rootView, CompoundButton reviewCheck, RecyclerView recyclerView,
                                       EditText commentInput, Button sendButton) {
        this.rootView = rootView;
        this.reviewCheck = reviewCheck;
        this.recyclerView = recyclerView;
        this.commentInput = commentInput;
        this.sendButton = sendButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityOrderReviewBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller places the root, and the root's
        // layout attributes stay unapplied until then.
        View root = inflater.inflate(R.layout.activity_order_review, null, false);
        // An id missing from the layout leaves its field null, as findViewById gives null.
        return new ActivityOrderReviewBinding(root, root.findViewById(R.id.reviewCheck), root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.commentInput), root.findViewById(R.id.sendButton));
    }
}
