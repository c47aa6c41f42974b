/*
 * Text view that can hold a running coroutine job in typingAnimation; when the view leaves the
 * window the job is cancelled, the field is cleared and the text is emptied. The extra
 * constructors route to the three-argument AppCompatTextView one, filling omitted arguments
 * through a bit mask.
 */
package com.priravik.feature.chat.client.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlinx.coroutines.Job;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TypingDotsView extends AppCompatTextView {
    public Job typingAnimation;

    // bits set in mask select the default value for the matching parameter
    public TypingDotsView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    @Override
    public final void onDetachedFromWindow() {
        Job job = this.typingAnimation;
        if (job != null) {
            job.cancel(null);
        }

        // Nulled after cancelling so a later attach starts with no stale job to cancel again.
        this.typingAnimation = null;
        setText("");
        super.onDetachedFromWindow();
    }

    public TypingDotsView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps attributeSet and sets the style attribute to 0: 4 & 2 is 0, 4 & 4 is 4.
        this(context, attributeSet, 0, 4, null);
    }

    public TypingDotsView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public TypingDotsView(Context context) {
        // Mask 6 sets bits 2 and 4, so attributeSet becomes null and the style attribute 0.
        this(context, null, 0, 6, null);
    }
}
