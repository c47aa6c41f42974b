// Stands in for the app's tools library (ru.priravik.tools): the list spacing decoration.
package ru.priravik.tools.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space around a list's rows: [horizontal] at both sides, [vertical] above each row, [last] below the last one. */
class SpaceItemDecoration(private val horizontal: Int, private val vertical: Int, private val last: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isLast = position != RecyclerView.NO_POSITION && position == (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(horizontal, vertical, horizontal, if (isLast) last else 0)
    }
}
