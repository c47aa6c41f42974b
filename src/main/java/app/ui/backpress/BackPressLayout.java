/*
 * A FrameLayout that consumes the back key before the input method sees it, unless a replaceable
 * check lets the key through. The check defaults to a function that returns false, so back presses
 * are swallowed by default. Setting dispatchBackPressed to a function returning true restores
 * normal dispatch.
 */
package app.ui.backpress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BackPressLayout extends FrameLayout {
    public static final Companion Companion = new Companion(null);
    /**
     * This default is shared by every instance and returns false, so back is intercepted.
     */
    private static final Function0 alwaysFalseCheck = BackPressLayout::alwaysFalse;
    private Function0 dispatchBackPressed;

    public BackPressLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        this.dispatchBackPressed = alwaysFalseCheck;
    }

    private static final boolean alwaysFalse() {
        return false;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent keyEvent) {
        // Key code 4 is the back key. Null events, other keys, and back presses the check allows
        // go to normal pre-IME dispatch.
        if (keyEvent == null || keyEvent.getKeyCode() != 4 || ((Boolean) this.dispatchBackPressed.invoke()).booleanValue()) {
            return super.dispatchKeyEventPreIme(keyEvent);
        }
        KeyEvent.DispatcherState keyDispatcherState = getKeyDispatcherState();
        // Without a dispatcher state the event cannot be tracked, so it is passed on.
        if (keyDispatcherState == null) {
            return super.dispatchKeyEventPreIme(keyEvent);
        }
        int action = keyEvent.getAction();
        // Action 0 is down and 1 is up. Down starts tracking and is consumed, up is consumed, and
        // any other action is passed on.
        if (action != 0) {
            return action != 1 ? super.dispatchKeyEventPreIme(keyEvent) : true;
        }
        keyDispatcherState.startTracking(keyEvent, this);
        return true;
    }

    public final Function0 getDispatchBackPressed() {
        return this.dispatchBackPressed;
    }

    public final void setDispatchBackPressed(Function0 function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.dispatchBackPressed = function0;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Applies defaults from a bit mask: bit 2 sets the attribute set to null and bit 4 sets
     * defStyle to 0.
     */
    public BackPressLayout(Context context, AttributeSet attributeSet, int defStyle, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet, (i & 4) != 0 ? 0 : defStyle);
    }
}
