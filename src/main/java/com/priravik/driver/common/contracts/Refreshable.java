package com.priravik.driver.common.contracts;

/** A screen whose content the user can ask to load again. */
public interface Refreshable {
    void onRefreshRequested();
}
