/*
 * Reserves space under each row in getItemOffsets and paints into it in onDraw. Both skip the same
 * rows through isLast and use one height from dividerHeight, so the gaps and the painted dividers
 * stay in step. A null drawable paints nothing: its gap is the given height, or 0 when none is
 * given.
 */
package com.priravik.driver.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider under each row of a vertical list but the last: the given drawable, [height] pixels high, or the
 * theme's list divider.
 */
class DividerDecoration private constructor(private val divider: Drawable?, private val height: Int) :
    RecyclerView.ItemDecoration() {

    constructor(context: Context, @DrawableRes drawable: Int, height: Int) :
        this(ContextCompat.getDrawable(context, drawable), height)

    /**
     * A height of -1 makes dividerHeight fall back to the drawable's own intrinsic height.
     */
    constructor(context: Context) : this(themeDivider(context), -1)

    /** The flat divider is the given drawable; otherwise the theme's list divider. */
    constructor(context: Context, @DrawableRes drawable: Int, height: Int, isFlat: Boolean) :
        this(if (isFlat) ContextCompat.getDrawable(context, drawable) else themeDivider(context), if (isFlat) height else -1)

    /**
     * A non-negative height wins. For example, height 1 gives 1, while -1 with a drawable 2 px
     * high gives 2, and -1 without a drawable gives 0.
     */
    private val dividerHeight: Int
        get() = if (height >= 0) height else divider?.intrinsicHeight ?: 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!isLast(view, parent)) {
            outRect.set(0, 0, 0, dividerHeight)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (isLast(child, parent)) continue
            // The divider starts below the row's bottom margin and spans the list's width inside
            // its left and right padding.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + dividerHeight)
            drawable.draw(canvas)
        }
    }

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // Rows with no adapter position, such as ones being removed, count as last. With 5 items,
        // position 4 is last; without an adapter, only NO_POSITION matches.
        return position == RecyclerView.NO_POSITION || position == (parent.adapter?.itemCount ?: 0) - 1
    }

    private companion object {
        fun themeDivider(context: Context): Drawable? {
            val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
            // Recycled in finally so the styled attributes are returned even when reading the
            // drawable throws.
            return try {
                attributes.getDrawable(0)
            } finally {
                attributes.recycle()
            }
        }
    }
}
