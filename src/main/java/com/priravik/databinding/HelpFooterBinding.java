package com.priravik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of a feedback screen's footer: its button, which the request and chat screens name vHelp and tvAction. */
public final class HelpFooterBinding implements ViewBinding {
    private final View root;

    public final TextView button;

    public final TextView vHelp;

    public final TextView tvAction;

    private HelpFooterBinding(View root, TextView button) {
        this.root = root;
        this.button = button;
        this.vHelp = button;
        this.tvAction = button;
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
