package com.priravik.shared.feature.shared_intercity.order;

import android.view.View;

/** A trip screen that names the view its messages (snackbars, hints) sit above. */
public interface AnchorViewProvider {
    View getAnchorView();
}
