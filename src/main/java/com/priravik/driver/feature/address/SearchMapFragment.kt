/*
 * Lets the user pick an address either by typing a query into the search bar or by dragging the
 * map under a fixed pin, acting as the view side of an injected AddressSearchPresenter. Each map
 * move hides the search bar and bottom panel, then a shared Handler schedules the search bar, the
 * pin pulse and a reverse lookup of the map centre through searchByPoint, debounced so that only
 * the last move's callbacks run. The presenter answers through showAroundPointAddress,
 * showAddresses or onLoadError. The address found for the centre is stored as the tag of the
 * aroundPointAddress text view, and the confirm button reads it back from there.
 */
package com.priravik.driver.feature.address

import com.priravik.driver.util.hide
import com.priravik.driver.util.isGone
import com.priravik.driver.util.isVisible
import com.priravik.driver.util.show

import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.priravik.R
import app.analytics.Analytics
import com.priravik.driver.config.AppConfig
import com.priravik.driver.feature.map.BaseMapFragment
import com.priravik.driver.feature.map.DefaultMapLayer
import com.priravik.driver.feature.map.LocationMapper
import com.priravik.driver.feature.map.MapCameraFeature
import com.priravik.driver.feature.map.MapFeature
import com.priravik.driver.feature.map.MapLocationHelper
import com.priravik.driver.feature.map.MapMarkersFeature
import com.priravik.driver.feature.map.MapMoveFeature
import com.priravik.driver.responses.WaypointResponse
import com.priravik.driver.theme.ThemeUtils
import com.priravik.driver.common.contracts.BackHandlingFragment
import com.priravik.driver.util.AttributeReader
import com.priravik.driver.widgets.PulseAnimator
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.concurrent.TimeUnit

class SearchMapFragment : BaseMapFragment(), AddressSearchView, BackHandlingFragment {
    /**
     * Built on first use so the listener is attached once; every move that MapMoveFeature reports
     * runs onMapMovedListener.
     */
    private val mapController by lazy { MapMoveFeature().apply {
        setOnMapMovedListener { onMapMovedListener() } }
    }

    /**
     * Holds the same mapController instance, so the move listener set above is the one the base
     * fragment receives through mapLayers.
     */
    private val layers by lazy {
        listOf(
            MapMarkersFeature().apply { setFollowEnabled(false) },
            MapCameraFeature(),
            DefaultMapLayer(),
            mapController)
    }

    /**
     * Calls requireView, so it is first touched only after the view exists; the place icon pulses
     * between 0.85 and 1.3 scale over 1500 ms, since MILLISECONDS.toMillis(1500) returns 1500
     * unchanged.
     */
    private val pulseAnimator by lazy {
        val view = requireView()
        val placeIcon = view.findViewById<AppCompatImageView>(R.id.place_icon)
        PulseAnimator(placeIcon, 0.85f, 1.3f, TimeUnit.MILLISECONDS.toMillis(1500).toInt())
    }

    private val bottomDownAnimation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.bottom_down)
    }

    private val bottomUpAnimation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.bottom_up)
    }

    /**
     * Koin passes this fragment as a parameter so the presenter can call back into the
     * AddressSearchView methods.
     */
    private val searchService: AddressSearchPresenter by inject { parametersOf(this) }

    /**
     * Shared by onMapMovedListener for delayed steps and emptied in onDestroyView.
     */
    private val handler = Handler()

    // Moves the search bar below the status bar
    private fun applyStatusBarTopMargin(layout: ConstraintLayout) {
        // On versions below KitKat the bar keeps its layout margin and gets no status bar offset.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return
        }

        val addressSearchBar = layout.findViewById<View>(R.id.address_search_view)
        val layoutParams = addressSearchBar.layoutParams as ConstraintLayout.LayoutParams
        // Adds to the margin of the freshly inflated layout, so recreating the view does not add
        // the height twice.
        layoutParams.topMargin = layoutParams.topMargin + AttributeReader.getStatusBarHeight(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val themeContext = ContextThemeWrapper(activity, ThemeUtils.themeFor(activity))
        val themedInflater = inflater.cloneInContext(themeContext)
        val layout = themedInflater.inflate(R.layout.fragment_search_map, container, false) as ConstraintLayout
        attachMap(layout)
        applyStatusBarTopMargin(layout)

        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending delayed steps, which call requireView or the presenter and would otherwise
        // run after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fromBundle = SearchMapFragmentArgs.fromBundle(requireArguments())
        val cityData = fromBundle.waypoint
        val point = cityData?.location ?: AppConfig.getLastLocation()
        // With no saved state and a known point, the map starts on the argument waypoint, or else
        // on the last stored location; otherwise the saved state, which may be null, is passed
        // through so a restored camera takes priority.
        super.onViewCreated(view, if (savedInstanceState == null && point != null) {
            MapLocationHelper.createStateBundle(point)
        } else {
            savedInstanceState
        })

        searchService.start()

        val searchListView = view.findViewById<SearchListView>(R.id.search_list_view)
        searchListView.isSearchOnMapEnabled = true

        view.findViewById<SearchBarView>(R.id.address_search_view).apply {
            onBackPressed = requireActivity()::onBackPressed
            onRequest = { s -> searchByString(s) }
            onFocusChange = { focused -> searchBarFocusChanged(focused) }
            // The search bar asks this callback, which reports whether the result list is empty.
            onFocusClearOfBack = { searchListView.isListEmpty }
        }

        searchListView.onItemClick = { selectAddress(it) }

        view.findViewById<FloatingActionButton>(R.id.select_address).setOnClickListener {
            Analytics.getInstance().logEvent("сSearchMap")
            // Reads the waypoint that showAroundPointAddress stored as this view's tag.
            val them = view.findViewById<AppCompatTextView>(R.id.aroundPointAddress).tag as WaypointResponse
            confirmSelection(them)
        }

        cityData?.let {
            view.findViewById<SearchBarView>(R.id.address_search_view).cityData = it
        }
    }

    private fun confirmSelection(them: WaypointResponse) {
        val activity = activity
        // Only a host activity that implements AddressSelectionListener receives the choice,
        // together with the pointIndex argument; with any other host nothing happens.
        if (activity is AddressSelectionListener) {
            val fromBundle = SearchMapFragmentArgs.fromBundle(requireArguments())
            activity.onAddressSelected(fromBundle.pointIndex, them)
        }
    }

    private fun searchBarFocusChanged(focused: Boolean) {
        // While the editor has focus, the map ignores user gestures.
        mapView.options.setUserInput(!focused)
        if (focused) {
            hideBottomContent()
        } else {
            // Losing focus closes the list, clears the query and starts a new reverse lookup of
            // the map centre, with the pin pulsing until the answer arrives.
            requireView().apply {
                findViewById<SearchListView>(R.id.search_list_view).hide()
                findViewById<SearchBarView>(R.id.address_search_view).queryString = ""
                pulseAnimator.startAnimation()
                searchService.searchByPoint()
            }
        }
    }

    private fun searchByString(query: String) {
        requireView().findViewById<SearchBarView>(R.id.address_search_view).setProgressBarVisible(true)
        // A blank query becomes a nearby search around the chosen city's location, or around the
        // current map centre when the search bar holds no city.
        if (query.isNotBlank()) {
            searchService.searchByQuery(query)
        } else {
            val location = requireView().findViewById<SearchBarView>(R.id.address_search_view).cityData?.location ?: getDefaultLocation()
            searchService.searchNearby(location)
        }
    }

    private fun selectAddress(them: WaypointResponse) {
        // Types 0 and 1 are confirmed at once, type 2 fills the bar and shows its error popup,
        // type 3 sets the city and moves the map focus to it; any other value is ignored.
        when (them.pointType) {
            0, 1 -> {
                confirmSelection(them)
            }
            2 -> {
                val view = requireView()
                val searchBar = view.findViewById<SearchBarView>(R.id.address_search_view)
                searchBar.cityData = them
                searchBar.queryString = them.mainAddress
                searchBar.showErrorPopup()
            }
            3 -> {
                val searchBar = requireView().findViewById<SearchBarView>(R.id.address_search_view)
                searchBar.cityData = them
                them.location?.let { LocationMapper.toMapPos(it) }?.let {
                    mapView.setFocusPos(it, 0f)
                }
            }
        }
    }

    private fun hideBottomContent() {
        val bottomContent = view?.findViewById<Group>(R.id.bottom_content)
        // Returns when the panel is already gone, so the down animation does not replay on every
        // map move.
        if (bottomContent != null && bottomContent.isGone()) {
            return
        }

        view?.findViewById<LinearLayout>(R.id.address_container)?.startAnimation(bottomDownAnimation)
        view?.findViewById<ImageButton>(R.id.select_address)?.startAnimation(bottomDownAnimation)
        view?.findViewById<Group>(R.id.bottom_content)?.let { it.hide() }
    }

    private fun showBottomIfIdle() {
        // The panel returns only when nothing else uses the space: it is hidden, the result list
        // is closed and the editor is not focused.
        if (requireView().findViewById<android.view.View>(R.id.bottom_content).isVisible() ||
            requireView().findViewById<android.view.View>(R.id.search_list_view).isVisible() ||
            requireView().findViewById<SearchBarView>(R.id.address_search_view).isEditorFocused()) {
            return
        }

        requireView().findViewById<LinearLayout>(R.id.address_container)?.startAnimation(bottomUpAnimation)
        requireView().findViewById<ImageButton>(R.id.select_address)?.startAnimation(bottomUpAnimation)
        requireView().findViewById<Group>(R.id.bottom_content)?.let {
            it.show()
        }
    }

    private fun onMapMovedListener() {
        // While the result list is visible, map moves do nothing.
        if ((view?.findViewById<SearchListView>(R.id.search_list_view)).isVisible()) {
            return
        }

        // Posted so the hiding runs on a later pass of the main loop instead of inside the move
        // callback.
        view?.post {
            view?.findViewById<SearchBarView>(R.id.address_search_view)?.hideSearchBar()
            hideBottomContent()
        }
        // Clearing pending callbacks restarts the timers on every move; for example, moves at 0 ms
        // and 200 ms give one search at 1200 ms and none at 1000 ms.
        handler.removeCallbacksAndMessages(null)
        val searchBar = requireView().findViewById<SearchBarView>(R.id.address_search_view)
        handler.postDelayed(searchBar::showSearchBar, 300)
        handler.postDelayed(pulseAnimator::startAnimation, 300)
        handler.postDelayed(searchService::searchByPoint, 1000)
    }

    override fun onBackPressed(): Boolean {
        val searchListView = view?.findViewById<SearchListView>(R.id.search_list_view)
        // Consumes back only to close the list and move focus to the root view; otherwise returns
        // false so the caller handles back.
        return if (searchListView.isVisible()) {
            searchListView?.hide()
            view?.requestFocus()
            true
        } else {
            false
        }
    }

    override val mapLayers: List<MapFeature>
        get() = layers

    override fun onLoadError(exception: Exception) {
        super.handleError(exception)
        // The progress indicator is turned off on errors as well as on results.
        requireView().findViewById<SearchBarView>(R.id.address_search_view).setProgressBarVisible(false)
    }

    override fun showAroundPointAddress(address: WaypointResponse) {
        val textView = requireView().findViewById<AppCompatTextView>(R.id.aroundPointAddress)
        textView.text = address.mainAddress
        requireView().findViewById<SearchBarView>(R.id.address_search_view).apply {
            cityData = address
            queryString = address.mainAddress
        }
        // The confirm button's click handler reads this tag.
        requireView().findViewById<AppCompatTextView>(R.id.aroundPointAddress).tag = address
        showBottomIfIdle()
        // Stops the pulse started by a map move or by the search bar losing focus.
        pulseAnimator.stopAnimation()
    }

    override fun showAddresses(addresses: List<WaypointResponse>) {
        requireView().findViewById<SearchBarView>(R.id.address_search_view).setProgressBarVisible(false)
        requireView().findViewById<SearchListView>(R.id.search_list_view).apply {
            showItems(addresses)
            show()
        }
    }

    override fun setHomeCityId2(cityId: String) {
        requireView().findViewById<SearchBarView>(R.id.address_search_view).homeCityId = cityId
    }

    override fun getSelectedCityId(): String? {
        return requireView().findViewById<SearchBarView>(R.id.address_search_view).cityId
    }

    override fun getDefaultLocation(): Location {
        // Converts the focus position from the map's base projection to WGS84, with y as latitude
        // and x as longitude; the Location gets an empty provider name.
        return mapView.options.baseProjection.toWgs84(mapView.focusPos).let {
            Location("").apply {
                latitude = it.y
                longitude = it.x
            }
        }
    }
}
