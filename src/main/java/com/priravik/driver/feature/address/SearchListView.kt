/*
 * A card that lists waypoint search results and can add a search-on-map entry after them.
 * showItems turns waypoints into adapter items, and clicks return through onItemClick(View), which
 * either passes the waypoint to the public callback or clears and hides the list. show and hide
 * slide the card in or out, and SavedState keeps its visibility across save and restore.
 */
package com.priravik.driver.feature.address

import com.priravik.driver.util.dpToPx
import com.priravik.driver.util.hide
import com.priravik.driver.util.isGone
import com.priravik.driver.util.isVisible
import com.priravik.driver.util.show

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.customview.view.AbsSavedState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priravik.R
import app.analytics.Analytics
import app.analytics.AnalyticsParams
import com.priravik.driver.responses.WaypointResponse
import com.priravik.driver.widget.adapter.TwoTypesAdapter
import com.priravik.driver.widget.holder.WaypointViewHolder
import com.priravik.driver.widget.item.AdapterItem
import java.util.ArrayList

class SearchListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Two item kinds: waypoints bound by WaypointViewHolder, and a Unit entry bound by
     * SearchOnMapViewHolder.
     */
    private val adapter: TwoTypesAdapter<WaypointResponse, Unit, WaypointViewHolder, SearchOnMapViewHolder> =
        TwoTypesAdapter<WaypointResponse, Unit, WaypointViewHolder, SearchOnMapViewHolder>().apply {
            setFirstHolderFactory(WaypointViewHolder)
            setSecondHolderFactory(SearchOnMapViewHolder)

            // Clicks go to the private onItemClick(View), not to the public callback property of
            // the same name.
            setOnViewClick { onItemClick(it) }
        }

    private val animBottomDown: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.bottom_down) }

    private val animBottomUp: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.bottom_up) }

    /**
     * Receives the clicked waypoint; when null, the click is still logged.
     */
    var onItemClick: ((WaypointResponse) -> Unit)? = null
    /**
     * Read by showItems and isListEmpty; changing it does not rebuild items already shown.
     */
    var isSearchOnMapEnabled = false

    /**
     * With search-on-map on, a size of 1 means only that entry remains (zero waypoints plus the
     * entry); otherwise a null item list counts as empty.
     */
    val isListEmpty get() = if (isSearchOnMapEnabled) adapter.getItems()?.size == 1 else adapter.getItems()?.size ?: 0 == 0

    init {
        inflate(context, R.layout.view_search_list, this)
        setupRecyclerView()
        ViewCompat.setElevation(this, dpToPx(context, 3).toFloat())
    }

    private fun setupRecyclerView() = findViewById<RecyclerView>(R.id.search_list).run {
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        adapter = this@SearchListView.adapter
        // Touching the list hides the soft keyboard; returning false leaves the touch to the RecyclerView
        // so it still scrolls.
        setOnTouchListener { v, _ ->
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(v.windowToken, 0)
            false
        }
    }

    fun hide() {
        // Returning early when already gone keeps the slide-down from replaying on a hidden card.
        if (this.isGone()) return
        startAnimation(animBottomDown)
        (this as View).hide()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // Goes through show and hide, so a card already in the saved state is not animated
            // again.
            if (state.visible) {
                this.show()
            } else {
                this.hide()
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // If the parent gives no state, null is returned and visibility is not saved.
        return super.onSaveInstanceState()?.let { parcelable ->
            SavedState(parcelable).apply { visible = this@SearchListView.isVisible() }
        }
    }

    fun show() {
        if (this.isVisible()) return
        startAnimation(animBottomUp)
        (this as View).show()
    }

    fun showItems(items: List<WaypointResponse>) {
        val r = ArrayList<AdapterItem>()
        // For waypoints A, B with the flag on, rows are A, B, then the search entry; if B has
        // point type 4, rows are A, then the search entry. An empty list gets no search entry.
        if (isSearchOnMapEnabled) {
            // The last waypoint is followed by the search-on-map item; a last point of type 4 is left out.
            items.forEachIndexed { index, response ->
                if (index != items.lastIndex) {
                    r.add(AdapterItem(response))
                } else {
                    if (response.pointType != 4) r.add(AdapterItem(response))
                    r.add(AdapterItem(Unit, 2))
                }
            }
        } else items.forEach { r.add(AdapterItem(it)) }
        adapter.setItems(r)
    }

    private class SavedState : AbsSavedState {

        var visible = false

        private constructor(parcel: Parcel) : super(parcel) {
            // Read in the same order writeToParcel wrote it: parent state first, then this flag as
            // 1 or 0.
            visible = parcel.readInt() != 0
        }

        constructor(superState: Parcelable) : super(superState)

        override fun writeToParcel(parcel: Parcel?, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel?.writeInt(if (visible) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    private fun onItemClick(view: View) {
        // A Unit tag marks the search-on-map entry: the list is emptied and hidden, and focus is
        // requested 300 ms later.
        if (view.tag == Unit) {
            showItems(emptyList())
            hide()
            postDelayed({ requestFocus() }, 300)
            Analytics.getInstance().logEvent("bSearchMap")
        } else {
            // Any other tag is cast to WaypointResponse, which throws if the tag is something
            // else.
            val waypoint = view.tag as WaypointResponse
            onItemClick?.invoke(waypoint)
            Analytics.getInstance().logEvent("cMark", AnalyticsParams.of("type", waypoint.pointType))
        }
    }
}
