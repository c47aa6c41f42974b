/*
 * Draws a list of rectangles as outlines over whatever sits beneath it. Callers replace the whole
 * list through setRectangles, which triggers a redraw, and onDraw strokes each stored rectangle
 * with one shared paint. All constructors end in the three-argument one, which sets up the list
 * and the paint.
 */
package com.priravik.driver.feature.qrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RectangleView extends View {
	private final List<RectF> rectangles;
	private final Paint paint;

	// Kotlin default-arguments constructor; bits of the mask select defaulted parameters
	public RectangleView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
		// Bit 2 clears the attribute set and bit 4 forces defStyleAttr to 0. For example, a mask
		// of 4 keeps attributeSet and uses style 0.
		this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
	}

	public final void setRectangles(List<? extends RectF> rectangles) {
		Intrinsics.checkParameterIsNotNull(rectangles, "rectangles");
		// The entries are copied into this view's own list, so later changes to the caller's list
		// do not affect what is drawn. An empty list clears the view.
		this.rectangles.clear();
		this.rectangles.addAll(rectangles);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Intrinsics.checkParameterIsNotNull(canvas, "canvas");
		super.onDraw(canvas);

		// Rectangles are drawn in list order with the same stroke paint, so later ones paint over
		// earlier ones where they overlap.
		for (RectF rectF: this.rectangles) {
			canvas.drawRect(rectF, this.paint);
		}
	}

	public RectangleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		Intrinsics.checkParameterIsNotNull(context, "context");

		rectangles = new ArrayList<>();
		paint = new Paint();
		// STROKE draws only outlines, 5 px wide, leaving the interior transparent.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(-65536);
		paint.setStrokeWidth(5.0f);
	}

	public RectangleView(Context context, AttributeSet attributeSet) {
		// Mask 4 makes defStyleAttr default to 0 while keeping the attribute set.
		this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
	}
}
