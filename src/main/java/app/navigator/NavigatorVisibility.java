/*
 * Process-wide holder of whether the navigator is visible, exposed read-only as LiveData and
 * changed only through setVisible.
 */
package app.navigator;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class NavigatorVisibility {
    public static final NavigatorVisibility instance = new NavigatorVisibility();
    private static final MutableLiveData visibilityState = new MutableLiveData(Boolean.FALSE);
    private static final LiveData visibility = visibilityState;

    private NavigatorVisibility() {
    }

    public final LiveData getVisibility() {
        return visibility;
    }

    public final void setVisible(boolean visible) {
        // MutableLiveData.setValue must run on the main thread, and it notifies active observers;
        // the boolean is boxed.
        visibilityState.setValue(visible);
    }
}
