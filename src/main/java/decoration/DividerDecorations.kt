/*
 * Builds RecyclerView decorations that reserve a strip above chosen rows and paint the theme's
 * list divider in it. create reads the drawable from the theme once and hands it, the insets and
 * the row test to a private Divider. getItemOffsets and onDraw both call hasDivider, so the same
 * test decides both the space and the line.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * List dividers: a line (the theme's list divider) drawn above each row for which [isVisible] holds, given the row's
 * item (when the list's adapter is a ListAdapter) and position; by default above every row but the first. The line is
 * inset by [startInset] and [endInset] pixels.
 */
object DividerDecorations {

    @JvmStatic
    @JvmOverloads
    fun create(
        context: Context,
        startInset: Int = 0,
        endInset: Int = 0,
        isVisible: (Any?, Int) -> Boolean = { _, position -> position > 0 },
    ): RecyclerView.ItemDecoration = Divider(themeDivider(context), startInset, endInset, isVisible)

    @JvmStatic
    fun createDivider(context: Context): RecyclerView.ItemDecoration = create(context)

    private fun themeDivider(context: Context): Drawable? {
        // The attribute array is recycled in finally even if reading fails; if the theme has no
        // listDivider, the drawable is null and the decoration reserves and draws nothing.
        val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        return try {
            attributes.getDrawable(0)
        } finally {
            attributes.recycle()
        }
    }

    private class Divider(
        private val drawable: Drawable?,
        private val startInset: Int,
        private val endInset: Int,
        private val isVisible: (Any?, Int) -> Boolean,
    ) : RecyclerView.ItemDecoration() {

        /**
         * A drawable without an intrinsic height reports -1, which coerceAtLeast lifts to 1 pixel;
         * a null drawable gives 0.
         */
        private val height: Int
            get() = drawable?.intrinsicHeight?.coerceAtLeast(1) ?: 0

        private fun hasDivider(view: View, parent: RecyclerView): Boolean {
            val position = parent.getChildAdapterPosition(view)
            // A view with no adapter position, such as one being removed, gets no divider.
            if (position == RecyclerView.NO_POSITION) return false
            val item = (parent.adapter as? ListAdapter<*, *>)?.currentList?.getOrNull(position)
            return isVisible(item, position)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(0, if (hasDivider(view, parent)) height else 0, 0, 0)
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val line = drawable ?: return
            for (index in 0 until parent.childCount) {
                val child = parent.getChildAt(index)
                if (!hasDivider(child, parent)) continue
                // The line's bottom edge sits at the top of the child's margin, so the line fills
                // the strip that getItemOffsets added above it: with a height of 2, a top of 100
                // and a topMargin of 8, the line spans 90 to 92.
                val bottom = child.top - (child.layoutParams as RecyclerView.LayoutParams).topMargin
                line.setBounds(parent.paddingLeft + startInset, bottom - height, parent.width - parent.paddingRight - endInset, bottom)
                line.draw(canvas)
            }
        }
    }
}
