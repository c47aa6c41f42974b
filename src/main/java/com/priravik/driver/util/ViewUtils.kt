@file:JvmName("ViewUtils")

package com.priravik.driver.util

import android.animation.LayoutTransition
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.priravik.R
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.awaitClose

/* Small helpers for views: visibility, enabled state, sizes and the soft keyboard. A null view is left alone. */

fun View?.show() {
    this?.visibility = View.VISIBLE
}

fun View?.hide() {
    this?.visibility = View.GONE
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.setVisibility(visibility: Int) {
    this?.visibility = visibility
}

/** Shows the view when [visible], otherwise hides it (gone). */
fun View?.setVisible(visible: Boolean) {
    if (visible) show() else hide()
}

fun setVisible(visible: Boolean, vararg views: View?) {
    views.forEach { it.setVisible(visible) }
}

fun View?.isVisible(): Boolean = this?.visibility == View.VISIBLE

fun View?.isGone(): Boolean = this?.visibility == View.GONE

fun View?.setEnabled(enabled: Boolean) {
    this?.isEnabled = enabled
}

fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

/** The same padding on all four sides. */
fun applyPadding(view: View, padding: Int) {
    view.setPadding(padding, padding, padding, padding)
}

fun ViewGroup.getChildren(): List<View> = List(childCount) { getChildAt(it) }

/** The view of a screen's layout that holds its content (id content_container). */
fun getContentContainer(root: ViewGroup): ViewGroup? = root.findViewById(R.id.content_container)

fun View?.setOnClick(action: () -> Unit) {
    this?.setOnClickListener { action() }
}

fun View?.showKeyboard() {
    this ?: return
    requestFocus()
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Hides the soft keyboard shown for this view; with [clearFocus] the view also gives up its focus. */
@JvmOverloads
fun View?.hideKeyboard(clearFocus: Boolean = false) {
    this ?: return
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(windowToken, 0)
    if (clearFocus) {
        clearFocus()
    }
}

/** The app's plain text style on the given views and the text views inside them. */
fun applyFont(vararg views: View?) {
    styleViews(false, *views)
}

/** A check box in the enabled look (full opacity) or the disabled one (half). */
fun setCheckBoxStyle(enabled: Boolean, checkBox: android.widget.CompoundButton?) {
    checkBox?.alpha = if (enabled) 1f else 0.5f
}

/** A text in the enabled look. */
fun setTextStyle(textView: android.widget.TextView?) {
    textView?.alpha = 1f
}

/** Hears each change of the field's text, as a string. */
fun android.widget.EditText.onTextChanged(action: (String) -> Unit) {
    addTextChangedListener(object : android.text.TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = action(s?.toString() ?: "")
        override fun afterTextChanged(s: android.text.Editable?) = Unit
    })
}

/** A button's label; a null text leaves it empty. */
fun android.widget.TextView.setButtonText(text: CharSequence?) {
    this.text = text ?: ""
}

/** The info screens' scrolling content fills the screen even while it is shorter, and keeps no over-scroll glow. */
fun setupScrollView(view: androidx.core.widget.NestedScrollView?) {
    view ?: return
    view.isFillViewport = true
    view.overScrollMode = View.OVER_SCROLL_NEVER
}

/** New content was put in the info screen's scrolling view: it measures it again. */
fun updateScrollView(view: androidx.core.widget.NestedScrollView) {
    view.requestLayout()
}

/** A list's search field: one line, the keyboard's search action; off until the list has something to search. */
fun setupSearchField(field: EditText) {
    field.setSingleLine()
    field.imeOptions = EditorInfo.IME_ACTION_SEARCH
    field.isEnabled = false
}

/** Animates the groups' children as they come, go or change size; false stops it. */
fun setLayoutAnimations(enabled: Boolean, vararg groups: ViewGroup?) {
    groups.forEach { group ->
        group?.layoutTransition = if (enabled) LayoutTransition().apply { enableTransitionType(LayoutTransition.CHANGING) } else null
    }
}

/** The point of the map at the centre of its view (x = longitude, y = latitude). */
fun centerOf(mapView: com.carto.ui.MapView): com.carto.core.MapPos = mapView.focusPos

/** The row of a list that stands first in full view; null in an empty list. */
fun currentPosition(list: androidx.recyclerview.widget.RecyclerView): Int? {
    val manager = list.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: return null
    val position = manager.findFirstCompletelyVisibleItemPosition().takeIf { it != androidx.recyclerview.widget.RecyclerView.NO_POSITION }
        ?: manager.findFirstVisibleItemPosition()
    return position.takeIf { it != androidx.recyclerview.widget.RecyclerView.NO_POSITION }
}

/** The list's current row: now, then each time a scroll comes to rest on another row. */
fun positionFlow(list: androidx.recyclerview.widget.RecyclerView): kotlinx.coroutines.flow.Flow<Int> = kotlinx.coroutines.flow.callbackFlow {
    currentPosition(list)?.let { trySend(it) }
    val listener = object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
            if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                currentPosition(recyclerView)?.let { trySend(it) }
            }
        }
    }
    list.addOnScrollListener(listener)
    awaitClose { list.removeOnScrollListener(listener) }
}

/** Draws the list's rows again. */
fun refreshList(list: androidx.recyclerview.widget.RecyclerView) {
    list.adapter?.notifyDataSetChanged()
}

/** Shows the error under the field; null clears it. */
fun setError(field: com.google.android.material.textfield.TextInputLayout, error: CharSequence?) {
    field.error = error
    field.isErrorEnabled = error != null
}

/** Brings the bottom sheet up. */
fun com.google.android.material.bottomsheet.BottomSheetBehavior<*>.show() {
    state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
}

/** Takes the bottom sheet away. */
fun com.google.android.material.bottomsheet.BottomSheetBehavior<*>.hide() {
    isHideable = true
    state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
}

/** A 1 dp divider line below the rows of a list whose position [divides] names. */
fun itemDecoration(context: Context, divides: (Int) -> Boolean): androidx.recyclerview.widget.RecyclerView.ItemDecoration =
    object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
        private val height = dpToPx(context, 1)
        private val paint = android.graphics.Paint().apply { color = 0x1F000000 }

        override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView,
                                    state: androidx.recyclerview.widget.RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION && divides(position)) outRect.set(0, 0, 0, height)
        }

        override fun onDraw(canvas: android.graphics.Canvas, parent: androidx.recyclerview.widget.RecyclerView,
                            state: androidx.recyclerview.widget.RecyclerView.State) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION || !divides(position)) continue
                canvas.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + height).toFloat(), paint)
            }
        }
    }
