package com.priravik.driver.ui.base;

import androidx.lifecycle.LifecycleOwner;

/** A binding that shows its view model's LiveData while the owner is started. */
public interface LifecycleBinding {
    void setLifecycleOwner(LifecycleOwner owner);
}
