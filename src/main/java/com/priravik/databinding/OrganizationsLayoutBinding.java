/*
 * Finds the feedback app bar's views under a root view and exposes most of them under two or three
 * field names, so screens that use different names get the same view objects. The constructor
 * assigns each alias from the same argument.
 */
package com.priravik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.priravik.R;
import com.priravik.driver.widget.progressbar.LinearProgressBar;

/**
 * Binding of feedback_app_bar: toolbar, back button, title (with its subtitle) and progress of a
 * feedback screen. The request and chat screens name the same views vBack, vTitle, vSubTitle,
 * vTitleContainer and vProgress (pbLoading).
 */
public final class OrganizationsLayoutBinding implements ViewBinding {
    private final View root;

    public final MaterialToolbar toolbar;

    public final View backButton;

    public final TextView title;

    public final LinearProgressBar progress;

    public final View vBack;

    public final TextView vTitle;

    public final TextView vSubTitle;

    public final View vTitleContainer;

    public final LinearProgressBar vProgress;

    public final LinearProgressBar pbLoading;

    /**
     * subtitle and titleContainer are stored only under vSubTitle and vTitleContainer. Every other
     * view is stored under at least two names.
     */
    private OrganizationsLayoutBinding(View root, MaterialToolbar toolbar, View backButton, TextView title, LinearProgressBar progress,
            TextView subtitle, View titleContainer) {
        this.root = root;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.title = title;
        this.progress = progress;
        // The aliases hold the very same references. Example: hiding vProgress also hides progress
        // and pbLoading, because all three are one LinearProgressBar.
        this.vBack = backButton;
        this.vTitle = title;
        this.vSubTitle = subtitle;
        this.vTitleContainer = titleContainer;
        this.vProgress = progress;
        this.pbLoading = progress;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * A null root throws NullPointerException. A missing id leaves the field and all its aliases
     * null.
     */
    public static OrganizationsLayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new OrganizationsLayoutBinding(rootView, rootView.findViewById(R.id.toolbar), rootView.findViewById(R.id.backButton),
                rootView.findViewById(R.id.title), rootView.findViewById(R.id.progress), rootView.findViewById(R.id.subtitle),
                rootView.findViewById(R.id.titleContainer));
    }
}
