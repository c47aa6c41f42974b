package com.priravik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.priravik.R;
import com.priravik.driver.widget.progressbar.LinearProgressBar;

/** Binding of feedback_app_bar: toolbar, back button, title and progress of a feedback screen. */
public final class OrganizationsLayoutBinding implements ViewBinding {
    private final View root;

    public final MaterialToolbar toolbar;

    public final View backButton;

    public final TextView title;

    public final LinearProgressBar progress;

    private OrganizationsLayoutBinding(View root, MaterialToolbar toolbar, View backButton, TextView title, LinearProgressBar progress) {
        this.root = root;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.title = title;
        this.progress = progress;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static OrganizationsLayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new OrganizationsLayoutBinding(rootView, rootView.findViewById(R.id.toolbar), rootView.findViewById(R.id.backButton),
                rootView.findViewById(R.id.title), rootView.findViewById(R.id.progress));
    }
}
