/*
 * Lets the owner react to the back key while this field has focus, by invoking an optional
 * callback before the input method handles the key.
 */
package com.priravik.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HandleBackEditText extends androidx.appcompat.widget.AppCompatEditText {

    @Nullable
    private Function0<Unit> backPressedCallback;

    public HandleBackEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme runs ahead of the input method, so a back press that only closes the
        // keyboard is still seen; only key-up fires, not key-down.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            //invoke listener function
            if (backPressedCallback != null) {
                backPressedCallback.invoke();
            }
        }

        // The event is never consumed here, so the keyboard still closes as usual.
        return super.onKeyPreIme(keyCode, event);
    }

    public final Function0<Unit> getOnBackPressed() {
        return backPressedCallback;
    }

    public final void setOnBackPressed(Function0<Unit> callback) {
        backPressedCallback = callback;
    }
}
