/*
 * SeekBarPreference whose bar is tinted on every bind: the progress drawable and the thumb both
 * get the theme's blueColor attribute through DrawableTinter. Its constructors follow the same
 * default-argument pattern as the other preference widgets, with seekBarPreferenceStyle as the
 * default style attribute.
 */
package com.priravik.driver.feature.preferences.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SeekBarPreference;

import com.priravik.R;
import com.priravik.driver.util.DrawableTinter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SeekBarPreferenceStyled extends SeekBarPreference {

    // Default-arguments constructor: set bits of mask select the arguments that take their defaults
    public SeekBarPreferenceStyled(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? R.attr.seekBarPreferenceStyle : defStyleAttr,
                (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public SeekBarPreferenceStyled(Context context) {
        // Mask 14 gives attrs null, defStyleAttr R.attr.seekBarPreferenceStyle and defStyleRes 0.
        // Masks 12 and 8 keep attrs, and mask 8 also keeps defStyleAttr.
        this(context, null, 0, 0, 14, null);
    }

    public SeekBarPreferenceStyled(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0, 12, null);
    }

    public SeekBarPreferenceStyled(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0, 8, null);
    }

    public SeekBarPreferenceStyled(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onBindViewHolder(view);

        // The bar is looked up after super binds the row. When the view is absent or not a
        // SeekBar, null is passed to tint for both drawables.
        View seekBarView = view.findViewById(R.id.seekbar);
        SeekBar seekBar
                = seekBarView instanceof SeekBar ? ((SeekBar) seekBarView) : null;

        Drawable seekBarDrawable = seekBar != null ? seekBar.getProgressDrawable() : null;
        // Tinting happens in onBindViewHolder rather than in the constructor, since the bar view
        // only exists once a row is bound.
        DrawableTinter.tint(seekBarDrawable, getContext(), R.attr.blueColor);
        Drawable seekBarThumb = seekBar != null ? seekBar.getThumb() : null;
        DrawableTinter.tint(seekBarThumb, getContext(), R.attr.blueColor);
    }
}
