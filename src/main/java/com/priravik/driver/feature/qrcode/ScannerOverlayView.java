/*
 * Darkens everything outside a centered square scan window, draws a tinted image inside it, and
 * marks its four corners with L-shaped brackets. onMeasure derives the square from the view's size
 * and stores it in the scan fields. onDraw, onLayout and getScanningRectangle all read those
 * fields, so they are valid only after a measure pass. The constructor reads colors and sizes from
 * XML attributes before building the paints, and initPaints depends on that order. The first
 * TextView child is placed above the window, right-aligned to its right edge.
 */
package com.priravik.driver.feature.qrcode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.priravik.R;
import com.priravik.driver.util.ViewUtils;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ScannerOverlayView extends ViewGroup {
	/**
	 * Scan square rounded to ints and inset by innerImagePadding. It is recomputed in every
	 * onMeasure and used as the drawable's bounds.
	 */
	private final Rect scanBounds;
	private final Path cornerPath;
	private Drawable overlayDrawable;
	private Paint fillPaint;
	private Paint borderPaint;
	/**
	 * Set from attributes in the constructor. initPaints throws if borderColor is still null, and
	 * onDraw falls back to 2 when borderLineLength is null.
	 */
	private Integer borderColor;
	private Integer borderStrokeWidth;
	private Integer borderLineLength;
	/**
	 * Scan square in view pixels, written only by onMeasure and zero before the first measure.
	 */
	private int scanWidth;
	private int scanHeight;
	private int scanLeft;
	private int scanTop;
	private int backgroundColor;
	private int innerImagePadding;

	/**
	 * Children must carry margin params, because onMeasure uses measureChildWithMargins.
	 */
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
		return layoutParams instanceof ViewGroup.MarginLayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		// Children added without params fill the parent (-1 is MATCH_PARENT in both directions).
		return new ViewGroup.MarginLayoutParams(-1, -1);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attributeSet) {
		return new MarginLayoutParams(this.getContext(), attributeSet);
	}

	/**
	 * Builds the dimming fill and the corner stroke paints from the attribute values, so it must
	 * run after they are read.
	 */
	private void initPaints() {
		fillPaint = new Paint(0);
		Paint p = fillPaint;
		if (p == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		p.setColor(backgroundColor);
		p = fillPaint;
		if (p == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		p.setStyle(Paint.Style.FILL);

		borderPaint = new Paint();
		p = borderPaint;
		if (p == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		if (borderColor == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		p.setColor(borderColor);
		p = borderPaint;
		if (p == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		p.setStyle(Paint.Style.STROKE);
		p = borderPaint;
		if (p == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		// Uses the attribute stroke width, or 2 px if none was set.
		p.setStrokeWidth(borderStrokeWidth != null ? (float) borderStrokeWidth : 2.0f);
		p = borderPaint;
		if (p != null) {
			p.setAntiAlias(true);
		} else {
			Intrinsics.throwNpe();
			throw null;
		}
	}

	/**
	 * Builds a new RectF on each call from the fields last set by onMeasure. Before any measure it
	 * is an empty rectangle at the origin.
	 */
	public final RectF getScanningRectangle() {
		return new RectF(
			(float) scanLeft,
			(float) scanTop,
			(float) (scanLeft + scanWidth),
			(float) (scanTop + scanHeight)
		);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Intrinsics.checkParameterIsNotNull(canvas, "canvas");
		super.onDraw(canvas);

		// The image is drawn first so the dim bands and brackets paint over it.
		Drawable d = this.overlayDrawable;
		if (d != null) {
			d.draw(canvas);
		}

		Paint fill = this.fillPaint;
		if (fill == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		// Four bands cover everything outside the window: a full-width band above, a full-width
		// band below, and left and right bands spanning only the window's height, so no area is
		// filled twice.
		canvas.drawRect((float) 0, (float) 0, (float) this.getWidth(), (float) this.scanTop, fill);
		int top = this.scanTop + this.scanHeight;
		fill = this.fillPaint;
		if (fill == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		canvas.drawRect((float) 0, (float) top, (float) this.getWidth(), (float) this.getHeight(), fill);
		float f = (float) this.scanTop;
		int right = this.scanLeft;
		top = this.scanTop + this.scanHeight;
		fill = this.fillPaint;
		if (fill == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		canvas.drawRect((float) 0, f, (float) right, (float) top, fill);
		f = (float) (this.scanLeft + this.scanWidth);
		float f2 = (float) this.scanTop;
		float f3 = (float) this.getWidth();
		int f4 = this.scanTop + this.scanHeight;
		fill = this.fillPaint;
		if (fill == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		canvas.drawRect(f, f2, f3, (float) f4, fill);

		RectF scanningRectangle = this.getScanningRectangle();
		Integer num = this.borderLineLength;
		// Bracket arm length in px. With left=189, top=609 and length 60, the top-left bracket
		// runs from (189,669) up to (189,609) and right to (249,609).
		int borderLength = num != null ? (int) num : 2;

		// top left
		Path path = this.cornerPath;
		path.reset();
		path.moveTo(scanningRectangle.left, scanningRectangle.top + borderLength);
		path.lineTo(scanningRectangle.left, scanningRectangle.top);
		path.lineTo(scanningRectangle.left + borderLength, scanningRectangle.top);
		Paint border = this.borderPaint;
		if (border == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		canvas.drawPath(this.cornerPath, border);

		// top right
		path = this.cornerPath;
		path.moveTo(scanningRectangle.right, scanningRectangle.top + borderLength);
		path.lineTo(scanningRectangle.right, scanningRectangle.top);
		path.lineTo(scanningRectangle.right - borderLength, scanningRectangle.top);
		border = this.borderPaint;
		if (border == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		canvas.drawPath(this.cornerPath, border);

		// bottom right
		path = this.cornerPath;
		path.moveTo(scanningRectangle.right, scanningRectangle.bottom - borderLength);
		path.lineTo(scanningRectangle.right, scanningRectangle.bottom);
		path.lineTo(scanningRectangle.right - borderLength, scanningRectangle.bottom);
		border = this.borderPaint;
		if (border == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		canvas.drawPath(this.cornerPath, border);

		// bottom left
		path = this.cornerPath;
		path.moveTo(scanningRectangle.left, scanningRectangle.bottom - borderLength);
		path.lineTo(scanningRectangle.left, scanningRectangle.bottom);
		path.lineTo(scanningRectangle.left + borderLength, scanningRectangle.bottom);
		border = this.borderPaint;
		if (border == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		canvas.drawPath(this.cornerPath, border);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Lays out only the first TextView child; other children are measured but never
		// positioned.
		Iterator iterator = ViewUtils.getChildren((ViewGroup) this).iterator();

		// first TextView child, or null if there is none
		View childView;
		for (childView = null; iterator.hasNext(); childView = null) {
			View tv = (View) iterator.next();
			childView = tv;
			if (tv instanceof TextView) {
				break;
			}
		}

		TextView child = (TextView) childView;
		if (child == null) {
			return;
		}

		Context context = this.getContext();
		Intrinsics.checkExpressionValueIsNotNull(context, "context");
		int constMargin = ViewUtils.dpToPx(context, 24);
		// This simplifies to measuredWidth - scanLeft - childWidth, aligning the child's right
		// edge with the window's right edge. For example, 1080 - 189 - 300 = 591.
		int childLeft = this.scanLeft + (this.getMeasuredWidth() - this.scanLeft * 2) - child.getMeasuredWidth();
		// Places the child 24 dp above the window's top edge.
		int childTop = this.scanTop - constMargin - child.getMeasuredHeight();
		int childRight = childLeft + child.getMeasuredWidth();
		int childBottom = childTop + child.getMeasuredHeight();
		child.layout(childLeft, childTop, childRight, childBottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measuredWidth = this.getMeasuredWidth();
		int measuredHeight = this.getMeasuredHeight();
		// The window side is 65% of the shorter dimension. For 1080x1920 that is 702, giving
		// scanLeft (1080-702)/2 = 189 and scanTop (1920-702)/2 = 609.
		double scannerWidth = (double) (measuredWidth > measuredHeight ? measuredHeight : measuredWidth);
		Double.isNaN(scannerWidth);
		scannerWidth *= 0.65d;
		this.scanWidth = (int) scannerWidth;
		this.scanHeight = (int) scannerWidth;
		this.scanLeft = (int) ((double) (measuredWidth - (int) scannerWidth) / 2.0d);
		this.scanTop = (int) ((double) (measuredHeight - (int) scannerWidth) / 2.0d);
		// With the default padding of 60, the bounds become 249,669 to 831,1251 in the example
		// above.
		this.getScanningRectangle().round(this.scanBounds);
		Rect sb = this.scanBounds;
		int mp = this.innerImagePadding;
		sb.inset(mp, mp);
		Drawable d = this.overlayDrawable;
		if (d != null) {
			d.setBounds(this.scanBounds);
		}

		Iterator iterator = ViewUtils.getChildren((ViewGroup) this).iterator();
		while (iterator.hasNext()) {
			// Counting 2*scanLeft as used width caps each child at the window width, 702 px in the
			// example.
			this.measureChildWithMargins((View) iterator.next(), widthMeasureSpec, this.scanLeft * 2, heightMeasureSpec, 0);
		}
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams layoutParams) {
		return new ViewGroup.MarginLayoutParams(layoutParams);
	}

	public ScannerOverlayView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		Intrinsics.checkParameterIsNotNull(context, "context");
		// The attribute set must be non-null, so this view can only be created with XML
		// attributes.
		Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
		this.scanBounds = new Rect();
		this.cornerPath = new Path();

		TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.ScannerOverlayView, 0, 0);
		Intrinsics.checkExpressionValueIsNotNull(styledAttributes, "context.theme.obtainStyl…           0, 0\n        )");
		TypedArray typedArray = styledAttributes;

		try {
			this.backgroundColor = typedArray.getColor(R.styleable.ScannerOverlayView_android_background, Color.argb('\u0080', 0, 0, 0));
			this.borderColor = typedArray.getColor(R.styleable.ScannerOverlayView_borderColor, Color.argb(255, 175, 237, 68));
			this.borderStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.ScannerOverlayView_borderStrokeWidth, 8);
			this.borderLineLength = typedArray.getDimensionPixelSize(R.styleable.ScannerOverlayView_borderLineLength, 60);
			this.innerImagePadding = typedArray.getDimensionPixelSize(R.styleable.ScannerOverlayView_innerImagePadding, 60);
		} finally {
			// The TypedArray is recycled even if reading an attribute throws.
			typedArray.recycle();
		}

		// ViewGroups skip onDraw by default, so without this call the overlay would not be drawn.
		this.setWillNotDraw(false);
		this.overlayDrawable = ContextCompat.getDrawable(context, R.drawable.img_qr_code);
		Drawable d = this.overlayDrawable;
		if (d != null) {
			d.setColorFilter(new PorterDuffColorFilter(Color.argb('2', 0, 0, 0), PorterDuff.Mode.SRC_OUT));
		}

		// Must run after the attributes are read, since the paints use backgroundColor and
		// borderColor.
		this.initPaints();
	}
}
