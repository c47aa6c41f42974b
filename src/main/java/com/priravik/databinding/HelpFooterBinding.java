package com.priravik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of feedback_help_footer: the footer's button. */
public final class HelpFooterBinding implements ViewBinding {
    private final View root;

    public final TextView button;

    private HelpFooterBinding(View root, TextView button) {
        this.root = root;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static HelpFooterBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new HelpFooterBinding(rootView, rootView.findViewById(R.id.button));
    }
}
