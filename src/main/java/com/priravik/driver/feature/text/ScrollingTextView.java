package com.priravik.driver.feature.text;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import util.MarqueeUtils;

/**
 * TextView that always reports itself as focused and selected so its marquee keeps scrolling.
 */
public final class ScrollingTextView extends AppCompatTextView {

    public ScrollingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A TextView marquee only runs while the view is focused or selected, so reporting focus keeps
     * it scrolling.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor the view stops here, without selecting itself or reading the
        // marquee setting.
        if (isInEditMode()) {
            return;
        }

        setSelected(true);

        Context context = getContext();
        // A limit of -1 repeats the marquee forever, while 0 gives no repeats.
        setMarqueeRepeatLimit(MarqueeUtils.shouldRepeatForever(context) ? -1 : 0);
    }

    // Ignore focus loss so the marquee keeps running
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus) super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    // Ignore window focus loss so the marquee keeps running
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) super.onWindowFocusChanged(hasWindowFocus);
    }
}
