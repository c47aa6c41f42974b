/*
 * Shows one gas station's pumps and fuel types, lets the driver pick both, enter a sum or a liter
 * amount, and start refueling there. The station comes from the navigation arguments.
 * onViewCreated wires the views, subscribes to the view model's streams and then asks it to load
 * the station by uid. Clicks and typed values go to the view model, and its streams drive the
 * lists, texts, button state, error and warning dialogs, and navigation to the refuel screen. The
 * observers read the lateinit text delegates, so setupSumInputs must run before observeViewModel.
 */
package com.priravik.driver.feature.gasstations.station

import com.priravik.driver.util.dpToPx
import com.priravik.driver.util.hide
import com.priravik.driver.util.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputLayout
import com.priravik.R
import com.priravik.driver.common.ui.DividerDecoration
import com.priravik.driver.common.ui.ToastUtils
import com.priravik.driver.common.AppState
import com.priravik.driver.domain.model.gasstations.FuelType
import com.priravik.driver.domain.model.gasstations.GasPump
import com.priravik.driver.domain.model.gasstations.GasStation
import com.priravik.driver.domain.model.gasstations.InputError
import com.priravik.driver.domain.model.gasstations.StartRefuelWarning
import com.priravik.driver.feature.dialog.Dialog
import com.priravik.driver.feature.gasstations.station.holder.FuelTypeViewHolder
import com.priravik.driver.feature.gasstations.station.holder.GasPumpViewHolder
import com.priravik.driver.ui.fragments.BaseFragment
import com.priravik.driver.util.ErrorDialogs
import com.priravik.driver.util.InputValidator
import com.priravik.driver.util.setError
import com.priravik.driver.util.setToolbarTitle
import com.priravik.driver.widget.adapter.ItemAdapter
import com.priravik.driver.widget.adapter.ItemDelegate
import com.priravik.driver.widget.adapter.ItemIdSelector
import com.priravik.driver.widget.edittext.FormatEditText
import com.priravik.driver.widget.progressbar.LinearProgressBar

class GasStationFragment : BaseFragment() {

    /**
     * Built by a hand-written factory so the view model gets the balance format string. The
     * factory ignores modelClass and always returns GasStationViewModel, which is why the cast is
     * unchecked.
     */
    private val viewModel: GasStationViewModel by viewModels { object : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GasStationViewModel(getString(R.string.balanceFmt)) as T
        }
    } }

    /**
     * Assigned in setupSumInputs and read by the sumText and litersText observers.
     */
    private lateinit var sumDelegate: FormatTextDelegate
    private lateinit var litersDelegate: FormatTextDelegate

    /**
     * Resolved on first use. arguments!! throws if the fragment was created without navigation
     * arguments.
     */
    private val station: GasStation by lazy {
        GasStationFragmentArgs.fromBundle(arguments!!).station
    }

    /**
     * A click passes the clicked view's tag to selectPump; the cast throws if the tag is not a
     * String. Hiding group_data keeps the amount inputs hidden until showFuelTypes gets a list
     * with a selected fuel type. Items are identified by uid.
     */
    private val pumpAdapter = ItemAdapter<GasPump, GasPumpViewHolder>().apply {
        addDelegate(ItemDelegate(R.layout.item_gas_pump, ::GasPumpViewHolder))
        setOnItemClick {
            viewModel.selectPump(it.tag as String)
            requireView().findViewById<android.view.View>(R.id.group_data).hide()
        }
        setIdSelector(ItemIdSelector { it?.uid })
    }

    /**
     * Same click pattern as the pump list, but items are identified by their code.
     */
    private val fuelTypeAdapter = ItemAdapter<FuelType, FuelTypeViewHolder>().apply {
        addDelegate(ItemDelegate(R.layout.item_fuel_type, ::FuelTypeViewHolder))
        setOnItemClick {
            viewModel.selectFuelType(it.tag as String)
        }
        setIdSelector(ItemIdSelector { it?.code })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_gas_station, container, false)
    }

    /**
     * The when is an expression with no else, so every StartRefuelWarning subtype needs its own
     * branch here.
     */
    @StringRes
    private fun getWarningTextRes(warning: StartRefuelWarning): Int {
        return when (warning) {
            is StartRefuelWarning.Default -> R.string.gas_station_default_warning
            is StartRefuelWarning.Distance -> R.string.gas_station_distance_warning
        }
    }

    /**
     * Only the positive button calls confirmRefuel with this station's uid; Close dismisses the
     * dialog without a call. context!! throws if the fragment is detached.
     */
    private fun showWarning(warning: StartRefuelWarning) {
        val builder = Dialog.DialogBuilder(context!!)
        builder.setMessage(getWarningTextRes(warning))
        builder.setPositiveButton(R.string.gas_station_start_refuel_yes)
        builder.setPositiveAction {
            viewModel.confirmRefuel(station.uid)
        }
        builder.setNegativeButton(R.string.Close)
        builder.show()
    }

    /**
     * Each field gets text only for its matching error type. For example, InputError.Liters gives
     * null for the sum field and the minimum-liters text for the liters field. A null error passes
     * null to both fields.
     */
    private fun showInputError(error: InputError?) {
        val sumError = (error as? InputError.Money)?.let {
            context?.getString(R.string.gas_refuel_money_error)
        }
        val litersError = (error as? InputError.Liters)?.let {
            context?.getString(R.string.gas_refuel_min_error)
        }

        val sumView = requireView().findViewById<TextInputLayout>(R.id.til_sum)
        setError(sumView, sumError)

        val litersView = requireView().findViewById<TextInputLayout>(R.id.til_liters)
        setError(litersView, litersError)
    }

    /**
     * The loadStation call comes last, so the adapters, inputs and observers are all in place
     * before any result arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupPumpList()
        setupFuelTypeList()
        setupSumInputs()
        setupRefuelButton()
        observeViewModel()
        viewModel.loadStation(station.uid)
    }

    /**
     * This method only shows group_data; it never hides it. Hiding happens on a pump click.
     */
    private fun showFuelTypes(fuelTypes: List<FuelType>) {
        fuelTypeAdapter.setItems(fuelTypes)
        if (fuelTypes.any { it.isSelected }) {
            requireView().findViewById<android.view.View>(R.id.group_data).show()
        }
    }

    private fun setupSumInputs() {
        // The hint is formatted with the currency from AppState.
        requireView().findViewById<TextInputLayout>(R.id.til_sum)
                .hint = getString(R.string.gas_station_sum_hint, AppState.getCurrency())
        requireView().findViewById<FormatEditText>(R.id.set_sum).also { sumInput ->
            sumDelegate = FormatTextDelegate(sumInput) {
                // rawText is read instead of the displayed text. An empty or unparsable value
                // becomes null and is still sent to the view model.
                viewModel.setSum(sumInput.rawText.toDoubleOrNull())
            }
        }
        requireView().findViewById<FormatEditText>(R.id.net_liters).also { litersInput ->
            litersDelegate = FormatTextDelegate(litersInput) {
                viewModel.setLiters(litersInput.rawText.toDoubleOrNull())
            }
        }
    }

    private fun setupFuelTypeList() {
        val rvFuelTypes = requireView().findViewById<RecyclerView>(R.id.rv_fuel_types)
        rvFuelTypes.adapter = fuelTypeAdapter
        // The divider is 1 dp thick, converted to pixels for this context.
        rvFuelTypes.addItemDecoration(DividerDecoration(rvFuelTypes.context, R.drawable.divider_flat, dpToPx(rvFuelTypes.context!!, 1)))
        rvFuelTypes.isNestedScrollingEnabled = false
    }

    private fun setupPumpList() {
        requireView().findViewById<RecyclerView>(R.id.rv_gas_pumps).also {
            it.adapter = pumpAdapter
            it.isNestedScrollingEnabled = false
        }

        // The loading bar is shown before the first load request. showProgress hides it when the
        // progress stream reports false.
        requireView().findViewById<android.view.View>(R.id.progress_loading).show()
    }

    /**
     * Every stream the fragment reacts to is subscribed here.
     */
    private fun observeViewModel() = with(viewModel) {
        observe(gasPumps(), ::showGasPumps)
        observe(fuelTypes(), ::showFuelTypes)

        val virtualCardBalance: TextView = requireView().findViewById(R.id.tv_virtual_card_balance)
        observe(virtualCardBalance()) {
            virtualCardBalance.text = it
        }

        observe(sumText()) {
            sumDelegate.setText(it)
        }

        observe(litersText()) {
            litersDelegate.setText(it)
        }

        val btnStartRefuel: Button = requireView().findViewById(R.id.btn_start_refueling)
        observe(startButtonEnabled()) {
            btnStartRefuel.isEnabled = it
        }

        observe(inputError(), ::showInputError)

        observe(errors()) { error ->
            context?.let { ErrorDialogs.show(it, error) }
        }

        observe(refuelStarted(), ::onRefuelStarted)

        observe(toastMessage()) {
            ToastUtils.show(context, it, false)
        }

        observe(requestProgress(), ::showRequestProgress)
        observe(progress(), ::showProgress)
        observe(warning(), ::showWarning)
    }
    
    /**
     * The first value is the uid for the refuel screen and the second is its pre-authorization
     * flag.
     */
    private fun onRefuelStarted(payload: Pair<String, Boolean>) {
        val (uid, isPreAuth) = payload
        findNavController().navigate(GasStationFragmentDirections.actionGasStationToRefuel(uid, isPreAuth))
    }

    // Inputs stay locked while a request is running
    private fun showRequestProgress(isEnabled: Boolean) {
        // The parameter is true while a request runs, so true disables the lists and inputs.
        pumpAdapter.setEnabled(!isEnabled)
        fuelTypeAdapter.setEnabled(!isEnabled)
        
        listOf(
                requireView().findViewById<FormatEditText>(R.id.set_sum),
                requireView().findViewById<FormatEditText>(R.id.net_liters))
                .forEach {
                    it.isEnabled = !isEnabled
                    it.clearFocus()
                }

        // This recomputes the button state from the adapters' current selections and overrides the
        // last startButtonEnabled value. For example, a selected pump with no selected fuel type
        // gives false, and so does any running request.
        val startButtonEnabled = (InputValidator.isValid(pumpAdapter.selected())
                && InputValidator.isValid(fuelTypeAdapter.selected()))
        requireView().findViewById<Button>(R.id.btn_start_refueling).isEnabled = startButtonEnabled && !isEnabled
    }

    private fun showProgress(isShow: Boolean) {
        val progress = requireView().findViewById<LinearProgressBar>(R.id.progress_loading)
        if (isShow) {
            progress.show()
        } else {
            progress.hide()
        }
    }

    private fun setupRefuelButton() {
        val btnStartRefueling = requireView().findViewById<Button>(R.id.btn_start_refueling)
        // The button only sends the station's coordinates to the view model; the rest of the
        // refuel flow is handled through the observed streams.
        btnStartRefueling.setOnClickListener { viewModel.startRefuelAt(station.latitude, station.longitude) }
    }

    private fun setupToolbar() {
        val toolbar = requireView().findViewById<MaterialToolbar>(R.id.toolbar)
        // The toolbar's back action calls the activity's onBackPressed. activity!! throws if the
        // fragment is detached.
        toolbar.setToolbarTitle(getString(R.string.gas_station_title, station.name),
                activity!!::onBackPressed)

    }

    /**
     * This is reached only when the pump list is empty. It also hides the start button so nothing
     * can be started.
     */
    private fun showEmptyState() {
        requireView().findViewById<android.view.View>(R.id.layout_empty_station).show()
        requireView().findViewById<android.view.View>(R.id.btn_start_refueling).hide()
    }

    private fun showGasPumps(gasPumps: List<GasPump>) {
        if (gasPumps.isNotEmpty()) {
            renderGasPumps(gasPumps)
        } else {
            showEmptyState()
        }
    }

    /**
     * The fuel type group appears only when at least one pump in the list is marked as selected.
     */
    private fun renderGasPumps(gasPumps: List<GasPump>) {
        pumpAdapter.setItems(gasPumps)
        requireView().findViewById<android.view.View>(R.id.group_gas_pumps).show()

        if (gasPumps.any { it.isSelected }) {
            requireView().findViewById<android.view.View>(R.id.group_fuel_types).show()
        }
    }
}
