package com.priravik.driver.widget.progressbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * The thin indeterminate loading bar under a screen's toolbar; show() and hide() make it appear and
 * go without flashing for short loads.
 */
public class LinearProgressBar extends ContentLoadingProgressBar {
    public LinearProgressBar(Context context) {
        this(context, null);
    }

    public LinearProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
