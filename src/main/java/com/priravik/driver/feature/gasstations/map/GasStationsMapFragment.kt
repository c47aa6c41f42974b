/*
 * Shows gas stations as map markers and as a horizontal bottom-sheet card list, with a row of
 * filter chips above, and keeps markers, cards and the current selection in step. The view model
 * supplies filters, a stations state, messages and errors, and showStationsState routes each state
 * into the stations property, whose observer feeds both the adapter and the stations layer. Map
 * touches push the map center through a one-slot channel, which hides the cards briefly and passes
 * the center to the view model after a one-second debounce. Tapping a marker or settling on a card
 * stores the station uid, focuses the map on it and scrolls the list, and that uid is kept across
 * recreation in the saved-state bundle.
 */
package com.priravik.driver.feature.gasstations.map

import com.priravik.driver.util.hide
import com.priravik.driver.util.show

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.carto.core.MapBounds
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.priravik.driver.config.AppConfig
import com.priravik.driver.domain.model.gasstations.GasFilter
import com.priravik.driver.domain.model.gasstations.GasStation
import com.priravik.driver.feature.gasstations.map.holders.GasFilterViewHolder
import com.priravik.driver.feature.gasstations.map.holders.GasStationViewHolder
import com.priravik.driver.feature.map.BaseMapFragment
import com.priravik.driver.feature.map.DefaultMapLayer
import com.priravik.driver.feature.map.MapCameraFeature
import com.priravik.driver.feature.map.MapFeature
import com.priravik.driver.feature.map.MapMarkersFeature
import com.priravik.driver.feature.map.StationsLayer
import com.priravik.driver.theme.ThemeUtils
import com.priravik.driver.common.ui.ToastUtils
import com.priravik.driver.util.AttributeReader
import com.priravik.driver.util.CoroutineUtils
import com.priravik.driver.util.ErrorDialogs
import com.priravik.driver.util.ToolbarUtils
import com.priravik.driver.util.centerOf
import com.priravik.driver.util.currentPosition
import com.priravik.driver.util.positionFlow
import com.priravik.driver.util.refreshList
import com.priravik.driver.widget.NoSwipeBehavior
import com.priravik.driver.widget.TouchListener
import com.priravik.driver.widget.adapter.ItemAdapter
import com.priravik.driver.widget.adapter.ItemDelegate
import com.priravik.driver.widget.adapter.ItemIdSelector
import com.priravik.R
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class GasStationsMapFragment : BaseMapFragment() {

    private val viewModel by viewModels<GasStationsMapViewModel>()

    private lateinit var stationsBehavior: BottomSheetBehavior<RecyclerView>
    private lateinit var stationsAdapter: ItemAdapter<GasStation, GasStationViewHolder>
    private lateinit var filtersAdapter: ItemAdapter<GasFilter, GasFilterViewHolder>

    /**
     * Each assignment copies the list into the adapter and hands it to stationsLayer, so
     * stationsAdapter must already be set by setupStationsList or the lateinit access throws.
     */
    private var stations: List<GasStation> by Delegates.observable(emptyList()) { _, _, new ->
        stationsAdapter.items = new.toMutableList()
        stationsLayer.setStations(new)
    }

    /**
     * Reapplied by showStations every time a loaded list arrives, so a restored selection is
     * focused once stations exist.
     */
    private var selectedStationUid: String? = null

    private val mapEnabled: Boolean = true

    private var firstLaunch = true
    /**
     * Returns true on the first call per fragment instance and false afterwards, so the card list
     * skips its initial position only once.
     */
    private fun consumeFirstLaunch(): Boolean {
        if (firstLaunch) {
            firstLaunch = false
            return true
        }
        return false
    }

    private val mapController: MapMarkersFeature by lazy {
        MapMarkersFeature().apply {
            setOnTrackLocationClick(this@GasStationsMapFragment::onTrackLocationClicked)
        }
    }
    /**
     * Both callbacks run their work through runOnUiThread, so the layer may invoke them from any
     * thread.
     */
    private val stationsLayer: StationsLayer by lazy {
        StationsLayer(
            this::selectStation,
            this::selectStationsGroup
        )
    }
    override val mapLayers: List<MapFeature> by lazy {
        listOf(
            mapController,
            DefaultMapLayer(),
            MapCameraFeature(),
            stationsLayer
        )
    }

    override fun isMapEnabled(): Boolean {
        return mapEnabled
    }

    // Map center as (latitude, longitude)
    private val mapCenter: Pair<Double, Double>
        get() {
            // centerOf gives x as longitude and y as latitude, so the pair is swapped. For x =
            // 37.6 and y = 55.7 the result is 55.7 to 37.6.
            val point = centerOf(mapView)
            return point.y to point.x
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the uid is restored here, because the view and the stations do not exist yet.
        selectedStationUid = savedInstanceState?.getString(KEY_SELECTED_STATION_UID)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The inflater is cloned with the theme ThemeUtils picks, so the layout takes that theme
        // instead of the container's.
        val clonedInflater =
            inflater.cloneInContext(ContextThemeWrapper(activity, ThemeUtils.themeFor(activity)))
        val view = clonedInflater.inflate(R.layout.fragment_gas_stations_map, container, false)
        val root = view.findViewById<View>(R.id.const_map_root)
        attachMap(root, R.id.rv_gas_filters to 4)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: filtersAdapter must exist before observeViewModel binds filters to it.
        // setupStationsList also sets stationsAdapter and stationsBehavior, which the stations
        // observer and hideStationCards use.
        setupToolbar()
        filtersAdapter = setupFilters()
        setupStationsList()
        initMap()
        observeViewModel()

        moveToUserLocation()
    }

    private fun setupFilters(): ItemAdapter<GasFilter, GasFilterViewHolder> = ItemAdapter<GasFilter, GasFilterViewHolder>().apply {
        setDelegate(GasFilterViewHolder.DELEGATE)
        listIdSelector = ItemIdSelector { it?.code }
        // The clicked view's tag is cast to String and passed on, so a tag of another type throws
        // ClassCastException.
        onClick = {
            viewModel.selectFilter(it.tag as String)
        }
    }.also {
        requireView().findViewById<RecyclerView>(R.id.rv_gas_filters).apply {
            adapter = it
            itemAnimator = null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initMap() {
        // In the second TouchListener callback, following the user stops and the current center is
        // offered to the channel.
        mapView.setOnTouchListener(TouchListener({}, {
            mapController.setFollowEnabled(false)
            // The channel holds one value. If it is still full, trySend fails and this
            // center is dropped.
            boundsFlow.trySend(mapCenter)
        }))

        // Each center hides the cards at once. debounce then lets a center through only after one
        // second without a newer one: centers sent at 0, 400 and 900 ms give a single setMapCenter
        // call at 1900 ms with the last center.
        CoroutineUtils.launchOn(viewScope) {
            boundsFlow
                .receiveAsFlow()
                .onEach {
                    hideStationCards(scope = this@launchOn)
                }
                .debounce(1000L)
                .collect {
                    viewModel.setMapCenter(it, true)
                }
        }
    }

    private fun observeViewModel() {
        observe(viewModel.filters, (filtersAdapter::items)::set)
        // distinctUntilChanged keeps an equal state from dismissing and rebuilding the snackbar or
        // the list again.
        observe(viewModel.stationsState.distinctUntilChanged(), this::showStationsState)
        observe(viewModel.messages, {
            ToastUtils.show(context, it, false)
        })
        observe(viewModel.errors, {
            // The error dialog is shown only while the fragment still has a context.
            context?.let { c ->
                ErrorDialogs.show(c, it)
            }
        })
    }

    private fun setupToolbar() {
        val toolbar = requireView().findViewById<MaterialToolbar>(R.id.toolbar)
        ToolbarUtils.setup(
            toolbar,
            R.string.gas_stations_title,
            activity!!::onBackPressed
        )
    }

    private var hideJob: Job? = null
    /**
     * Each call hides the sheet and restarts the 300 ms timer for showing it again, so calls less
     * than 300 ms apart keep it hidden until 300 ms after the last one.
     */
    private fun hideStationCards(scope: CoroutineScope) {
        stationsBehavior.hide()
        hideJob?.cancel()
        hideJob = scope.launch {
            delay(300)
            stationsBehavior.show()
        }
    }

    private fun setupStationsList(): RecyclerView {
        stationsAdapter = ItemAdapter<GasStation, GasStationViewHolder>().apply {
            setDelegate(ItemDelegate(R.layout.item_gas_station, ::GasStationViewHolder))
            onClick = { openStationDetails(it.tag as GasStation) }
        }

        return requireView().findViewById<RecyclerView>(R.id.rv_gas_stations).apply {
            layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                // Each card takes 80% of the list width so the neighbours stay visible
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                    // Every card is forced to 80% of the list width: in a 1080 px list each card
                    // is 864 px. Returning true accepts any params.
                    lp?.width = (width * 0.8).toInt()
                    return true
                }
            }
            adapter = stationsAdapter
            itemAnimator = null

            // Snapping settles the nearest card in the center, so the position flow reports one
            // whole card.
            LinearSnapHelper().attachToRecyclerView(this)

            // Each settled position is mapped to that card's uid. Positions with no item uid are
            // dropped, and the rest select the station as if its marker were tapped.
            CoroutineUtils.launchOn(viewScope) {
                // The initial position is skipped only on the first view creation
                positionFlow(this@apply)
                    .drop((if (consumeFirstLaunch()) 1 else 0))
                    .map { index ->
                        stationsAdapter.items?.get(index)?.uid
                    }
                    .filterNotNull()
                    .collect { uid ->
                        selectStation(uid)
                    }
            }
            // The stations list itself is the bottom sheet, and it starts out shown.
            stationsBehavior = BottomSheetBehavior.from(this).also {
                it.show()
            }
        }
    }

    private fun moveToUserLocation() {
        // Uses the last known location from AppConfig, and otherwise the current map center.
        val point = AppConfig.getLastLocation()?.let {
            it.latitude to it.longitude
        } ?: mapCenter
        viewModel.setMapCenter(point)
    }

    private fun onTrackLocationClicked() {
        CoroutineUtils.launchOn(viewScope) {
            // After 300 ms the center is offered to the same channel as touches, so it passes
            // through the same hide-and-debounce path.
            delay(300)
            boundsFlow.trySend(mapCenter)
        }
    }

    /**
     * With capacity 1, trySend fails while an earlier center has not been received yet.
     */
    private val boundsFlow = Channel<Pair<Double, Double>>(1)

    private fun openStationDetails(station: GasStation) {
        // The background is set before navigating. The navigation is posted and runs only if the
        // current destination is still stationsMapFragment, so a second tap after leaving does not
        // navigate again.
        mapView.setBackgroundColor(AttributeReader.colorOf(requireContext(), R.attr.taximaximBackground))
        mapView.post {
            val controller = findNavController()
            if (controller.currentDestination?.id == R.id.stationsMapFragment) {
                controller.navigate(StationDetailsDirections.openStation(station))
            }
        }
    }

    private fun selectStation(uid: String) {
        requireActivity().runOnUiThread {
            selectedStationUid = uid
            mapController.setFollowEnabled(false)
            focusStation(uid)
        }
    }

    private fun scrollToStation(uid: String) {
        // Scrolling happens only when the uid is in the list and differs from the card in view, or
        // no card position is known. Then the sheet is shown and the scroll runs 100 ms later.
        val targetPosition = stationsAdapter.items?.indexOfFirst { s -> s.uid == uid }
        val needToAdjust = targetPosition != null &&
            targetPosition != -1 &&
            requireView().findViewById<RecyclerView>(R.id.rv_gas_stations)
                .let { rv ->
                    val pos = currentPosition(rv)
                    pos == null || targetPosition != pos
                }
        targetPosition?.takeIf { needToAdjust }?.let {
            stationsBehavior.show()

            viewScope?.launch {
                delay(100)
                requireView()
                    .findViewById<RecyclerView>(R.id.rv_gas_stations)
                    .scrollToPosition(it)
            }
        }
    }

    private fun focusStationOnMap(uid: String) {
        stationsLayer.positionOf(uid)?.let { pos ->
            mapView.setMapRotation(0f, FOCUS_DURATION)
            mapView.setFocusPos(pos, FOCUS_DURATION)
        }
    }

    private fun selectStationsGroup(bounds: MapBounds) {
        requireActivity().runOnUiThread {
            mapController.setFollowEnabled(false)
            stationsLayer.selectGroup(bounds)
        }
    }

    private fun showStations(stations: List<GasStation>) {
        // The assignment updates the adapter and the markers through the observer before the list
        // is refreshed and the saved selection refocused.
        this.stations = stations
        refreshList(requireView().findViewById(R.id.rv_gas_stations))
        selectedStationUid?.let(this::focusStation)
    }

    private fun focusStation(uid: String) {
        focusStationOnMap(uid)
        scrollToStation(uid)
    }

    private var snackbar: Snackbar? = null
    private fun showSnackbar(@StringRes text: Int, withAction: Boolean = false) {
        // The snackbar stays until the next state dismisses it, and swiping it away is disabled.
        // Only the empty-for-filters case adds the reset action.
        snackbar = Snackbar.make(
            requireView().findViewById<CoordinatorLayout>(R.id.coord_root),
            text,
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            behavior = NoSwipeBehavior()
            if (withAction) {
                setAction(R.string.gas_stations_no_stations_reset) {
                    viewModel.resetFilters()
                }
            }
            show()
        }
    }

    private fun showStationsState(state: StationsState) {
        // The previous snackbar is dismissed first, so at most one is shown for the current state.
        snackbar?.dismiss()
        when (state) {
            is StationsState.Loaded -> showStations(state.stations)
            is StationsState.EmptyForFilters -> showEmptyForFilters()
            is StationsState.EmptyTotal -> showEmptyTotal()
        }
    }

    private fun showEmptyForFilters() {
        // Clears both the cards and the markers before the message appears.
        stations = emptyList()
        showSnackbar(
            R.string.gas_stations_no_stations_for_filters,
            true
        )
    }

    private fun showEmptyTotal() {
        stations = emptyList()
        showSnackbar(
            R.string.gas_stations_no_stations_total
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key is written only when a station is selected, so onCreate reads null otherwise.
        selectedStationUid?.also { outState.putString(KEY_SELECTED_STATION_UID, it) }
    }

    companion object {
        const val KEY_SELECTED_STATION_UID = "selected_station_uid"
        /**
         * One duration is shared by the rotation reset and the focus move.
         */
        private const val FOCUS_DURATION = .3f
    }
}
