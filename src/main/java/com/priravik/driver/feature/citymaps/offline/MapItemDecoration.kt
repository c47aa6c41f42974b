/*
 * Draws the dividers between map rows by handing both RecyclerView callbacks, the space each row
 * reserves and the drawing on the canvas, to one DividerDecoration made from the flat divider
 * drawable; it adds no logic of its own.
 */
package com.priravik.driver.feature.citymaps.offline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.priravik.R
import com.priravik.driver.common.ui.DividerDecoration

/** The thin divider under each map row. */
class MapItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val divider = DividerDecoration(context, R.drawable.divider_flat, 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        divider.getItemOffsets(outRect, view, parent, state)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) =
        divider.onDraw(c, parent, state)
}
