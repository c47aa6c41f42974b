package com.priravik.driver.feature.main.toolbar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The toolbar of a main-screen tab: its title and its menu. */
public class ToolbarController {
    private final Fragment fragment;

    public ToolbarController(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Titles the toolbar with the screen's title. */
    public void setUp(Toolbar toolbar) {
        toolbar.setTitle(fragment.requireActivity().getTitle());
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

    /** A back arrow on the toolbar whose tap runs the handler. */
    public void setBackHandler(Toolbar toolbar, Function0<Unit> handler) {
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> handler.invoke());
    }

    /** Replaces the toolbar's menu with the given one. */
    public void inflateMenu(Toolbar toolbar, int menuRes) {
        toolbar.getMenu().clear();
        toolbar.inflateMenu(menuRes);
    }
}
