package com.priravik.driver.feature.main.toolbar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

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
}
