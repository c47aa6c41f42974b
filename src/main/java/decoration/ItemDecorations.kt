package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * List spacing: [spacing] pixels of space above each row for which [isSpaced] holds, given the row's item (when the
 * list's adapter is a ListAdapter) and position; [sideSpacing] pixels left and right of every row.
 */
object ItemDecorations {

    fun spacing(
        context: Context,
        spacing: Int,
        sideSpacing: Int = 0,
        isSpaced: (Any?, Int) -> Boolean,
    ): RecyclerView.ItemDecoration = Spacing(spacing, sideSpacing, isSpaced)

    /** [spacing] as the compiler calls it with defaults: bit 4 of [mask] leaves [sideSpacing] at 0. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun spacing(
        context: Context,
        spacing: Int,
        sideSpacing: Int,
        isSpaced: (Any?, Any?) -> Any?,
        mask: Int,
        marker: Any?,
    ): RecyclerView.ItemDecoration =
        spacing(context, spacing, if (mask and 4 != 0) 0 else sideSpacing) { item, position -> isSpaced(item, position) == true }

    private class Spacing(
        private val spacing: Int,
        private val sideSpacing: Int,
        private val isSpaced: (Any?, Int) -> Boolean,
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val item = (parent.adapter as? ListAdapter<*, *>)?.currentList?.getOrNull(position)
            val top = if (position != RecyclerView.NO_POSITION && isSpaced(item, position)) spacing else 0
            outRect.set(sideSpacing, top, sideSpacing, 0)
        }
    }
}
