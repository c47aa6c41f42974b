package com.priravik.driver.feature.main.toolbar;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.progressindicator.BaseProgressIndicator;
import com.priravik.driver.widget.progressbar.LinearProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The toolbar of a main-screen tab or of a screen's fragment: its title, menu, back action and progress bar. */
public class ToolbarController {
    private final Fragment fragment;
    private LinearProgressBar progressBar;
    private BaseProgressIndicator<?> progressIndicator;

    public ToolbarController(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Titles the toolbar with the screen's title. */
    public void setup(Toolbar toolbar) {
        toolbar.setTitle(fragment.requireActivity().getTitle());
    }

    /** As setup (the spelling the tab fragments call). */
    public void setUp(Toolbar toolbar) {
        setup(toolbar);
    }

    /** The toolbar shows the screen's title (as setTitle with no title of its own). */
    public void bindToolbar(Toolbar toolbar) {
        setTitle(toolbar, null);
    }

    /** Replaces the toolbar's menu with the given one; its items' taps go to the handler. */
    public void setMenu(Toolbar toolbar, int menuRes, MenuItemClickHandler handler) {
        toolbar.getMenu().clear();
        toolbar.inflateMenu(menuRes);
        toolbar.setOnMenuItemClickListener(handler);
    }

    /** The screen's own title, or the activity's when it has none. */
    public void setTitle(Toolbar toolbar, String title) {
        if (title == null || title.trim().isEmpty()) {
            setUp(toolbar);
        } else {
            toolbar.setTitle(title);
        }
    }

    /** The progress bar that shows while the screen loads. */
    public void setProgressBar(LinearProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void bindProgress(LinearProgressBar progressBar) {
        setProgressBar(progressBar);
    }

    /** A Material progress indicator that shows while the screen loads, as the progress bar does. */
    public void bindProgress(BaseProgressIndicator<?> progressIndicator) {
        this.progressIndicator = progressIndicator;
    }

    public void showProgress(boolean visible) {
        if (progressIndicator != null) {
            if (visible) {
                progressIndicator.show();
            } else {
                progressIndicator.hide();
            }
        }
        if (progressBar != null) {
            if (visible) {
                progressBar.show();
            } else {
                progressBar.hide();
            }
        }
    }

    /** A back arrow on the toolbar that runs the action. */
    public void setNavigationAction(Toolbar toolbar, Function0<Unit> action) {
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener((View v) -> action.invoke());
    }

    public void setBackHandler(Toolbar toolbar, Function0<Unit> handler) {
        setNavigationAction(toolbar, handler);
    }

    /** Replaces the toolbar's menu with the given one. */
    public void inflateMenu(Toolbar toolbar, int menuRes) {
        inflateMenu(toolbar, menuRes, null);
    }

    /** Replaces the toolbar's menu with the given one. */
    public void setMenu(Toolbar toolbar, int menuRes) {
        inflateMenu(toolbar, menuRes, null);
    }

    /** Replaces the toolbar's menu with the given one, then runs the action (when given). */
    public void inflateMenu(Toolbar toolbar, int menuRes, Function0<Unit> onInflated) {
        toolbar.getMenu().clear();
        toolbar.inflateMenu(menuRes);
        if (onInflated != null) {
            onInflated.invoke();
        }
    }
}
