package com.priravik.driver.core;

import android.app.Dialog;

/** What holds a screen's dialog: the one shown, replaced or (null) dropped. */
public interface DialogHost {
    void setDialog(Dialog dialog);
}
