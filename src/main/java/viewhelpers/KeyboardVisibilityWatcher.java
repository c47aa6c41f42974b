/*
 * Detects soft-keyboard visibility from layout passes of an activity's root view and reports
 * changes to one listener. register adds the watcher as a global layout listener and unregister
 * removes it. While it is registered, every layout pass measures the visible window frame again.
 * The view is held weakly, so once it is collected, register, unregister and onGlobalLayout
 * silently do nothing.
 */
package viewhelpers;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.ui.ActivityKt;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final Companion Companion = new Companion(null);
    private final WeakReference viewRef;
    private final Rect visibleFrame;
    /**
     * Starts false, so no callback fires until a layout pass first finds the keyboard open.
     */
    private boolean keyboardOpen;
    private KeyboardVisibilityListener listener;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public KeyboardVisibilityWatcher(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.viewRef = new WeakReference(ActivityKt.getRootView(activity));
        this.visibleFrame = new Rect();
    }

    public final void register() {
        View view = (View) this.viewRef.get();
        if (view != null) {
            // Any Throwable from the observer is swallowed, so a failed registration leaves the
            // watcher inactive without raising an error.
            try {
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.addOnGlobalLayoutListener(this);
                }
            } catch (Throwable th) {
                // Failures while registering are ignored.
            }
        }
    }

    public final void setListener(KeyboardVisibilityListener keyboardVisibilityListener) {
        this.listener = keyboardVisibilityListener;
    }

    public final void unregister() {
        View view = (View) this.viewRef.get();
        if (view != null) {
            try {
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
            } catch (Throwable th) {
                // Failures while unregistering are ignored.
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.getWindowVisibleDisplayFrame(this.visibleFrame);
            int height = view.getRootView().getHeight();
            boolean open = false;
            // The keyboard counts as open when the hidden part exceeds 15% of the root height. A
            // root of 2000 with a visible frame of 1300 gives 700 > 300, so open; a visible frame
            // of 1950 gives 50, so closed.
            if (((double) (height - this.visibleFrame.height())) > ((double) height) * 0.15d) {
                open = true;
            }
            // Only transitions are reported, so repeated layout passes in the same state do not
            // call the listener again.
            if (open != this.keyboardOpen) {
                this.keyboardOpen = open;
                KeyboardVisibilityListener listener = this.listener;
                if (listener != null) {
                    listener.onVisibilityChanged(open);
                }
            }
        }
    }
}
