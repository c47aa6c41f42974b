package com.priravik.driver;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The app's circular progress indicator, as the loading overlay's layout declares it: the platform's
 * circular progress bar (material's CircularProgressIndicator is final and cannot be extended).
 */
public class PriravikCircularProgressIndicator extends ProgressBar {

    public PriravikCircularProgressIndicator(Context context) {
        super(context);
    }

    public PriravikCircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
