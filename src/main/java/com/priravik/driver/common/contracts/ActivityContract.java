package com.priravik.driver.common.contracts;

import com.priravik.driver.common.CheckArgs;

/** A screen of the main activity that hears when a sync with the server has finished. */
public interface ActivityContract {
    void onSyncFinished(CheckArgs args);
}
