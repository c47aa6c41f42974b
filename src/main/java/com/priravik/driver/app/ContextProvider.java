package com.priravik.driver.app;

import android.content.Context;

/** Something that hands out the context it works in. */
public interface ContextProvider {
    Context getContext();
}
