/*
 * Holds the station screen's state as LiveData and changes it in a fixed order: loadStation fills
 * the pumps, selectPump replaces the fuels, and selectFuelType recomputes liters from the sum.
 * setSum and setLiters convert into each other through the picked fuel's price. startRefuelAt only
 * validates the input and raises a warning for the view to confirm; confirmRefuel then sends
 * StartGasRefuel and publishes the refuel's uid and its isPreAuth flag. Which pump and fuel are
 * picked is kept only in the isSelected flags of the published lists, and selectedPump and
 * selectedFuel read those flags back.
 */
package com.priravik.driver.feature.gasstations.station

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.priravik.driver.app.DriverApplication
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.config.AppConfig
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.gasstations.FuelType
import com.priravik.driver.domain.model.gasstations.GasPump
import com.priravik.driver.domain.model.gasstations.GasStationDetails
import com.priravik.driver.domain.model.gasstations.InputError
import com.priravik.driver.domain.model.gasstations.StartRefuelWarning
import java.util.Locale

/**
 * One station (GetGasStationDetails): its pumps, the fuels of the picked pump, the virtual card's balance, and the
 * sum or liters of the refuel (each given, the other follows from the fuel's price). Starting asks first: a sum is
 * needed and at least the station's minimum of liters; then the driver confirms (farther than DISTANCE_WARNING_M
 * from the station: told so) and the refuel starts (StartGasRefuel).
 */
class GasStationViewModel(private val balanceFmt: String) : ViewModel() {

    /**
     * The shape of the GetGasStationDetails answer; null pumps become an empty list.
     */
    private class StationAnswer(val gasPumps: List<GasPump>?, val minimumLiters: Double, val virtualCardBalance: String?)

    private class StartAnswer(val uid: String, val isPreAuth: Boolean)

    private val gasPumps = MutableLiveData<List<GasPump>>()
    private val fuelTypes = MutableLiveData<List<FuelType>>()
    private val virtualCardBalance = MutableLiveData<String>()
    private val sumText = MutableLiveData<String>()
    private val litersText = MutableLiveData<String>()
    /**
     * Starts disabled and turns on only once both a pump and a fuel are picked.
     */
    private val startButtonEnabled = MutableLiveData(false)
    private val inputError = MutableLiveData<InputError?>()
    private val errors = MutableLiveData<Throwable>()
    /**
     * Holds (uid, isPreAuth) of the refuel that was started.
     */
    private val refuelStarted = MutableLiveData<Pair<String, Boolean>>()
    private val toastMessage = MutableLiveData<String>()
    /**
     * Covers only the StartGasRefuel request; progress covers the station load.
     */
    private val requestProgress = MutableLiveData(false)
    private val progress = MutableLiveData(false)
    private val warning = MutableLiveData<StartRefuelWarning>()

    fun gasPumps(): LiveData<List<GasPump>> = gasPumps
    fun fuelTypes(): LiveData<List<FuelType>> = fuelTypes
    fun virtualCardBalance(): LiveData<String> = virtualCardBalance
    fun sumText(): LiveData<String> = sumText
    fun litersText(): LiveData<String> = litersText
    fun startButtonEnabled(): LiveData<Boolean> = startButtonEnabled
    fun inputError(): LiveData<InputError?> = inputError
    fun errors(): LiveData<Throwable> = errors
    fun refuelStarted(): LiveData<Pair<String, Boolean>> = refuelStarted
    fun toastMessage(): LiveData<String> = toastMessage
    fun requestProgress(): LiveData<Boolean> = requestProgress
    fun progress(): LiveData<Boolean> = progress
    fun warning(): LiveData<StartRefuelWarning> = warning

    /**
     * Null until loadStation succeeds; until then the minimum of liters counts as 0.
     */
    private var details: GasStationDetails? = null
    /**
     * sum and liters hold the numbers; only the field the driver did not type into is rewritten as
     * text.
     */
    private var sum: Double? = null
    private var liters: Double? = null

    private val selectedPump: GasPump? get() = gasPumps.value?.firstOrNull { it.isSelected }
    private val selectedFuel: FuelType? get() = fuelTypes.value?.firstOrNull { it.isSelected }

    fun loadStation(uid: String) {
        progress.value = true
        object : ApiRequest<StationAnswer>("GetGasStationDetails") {
            override fun getParams(): Map<String, String> = mapOf("uid" to uid)

            override fun onResult(result: StationAnswer?, args: CheckArgs) {
                progress.value = false
                if (!args.success || result == null) {
                    errors.value = Exception(args.message)
                    return
                }
                val station = GasStationDetails(result.gasPumps.orEmpty(), result.minimumLiters)
                details = station
                gasPumps.value = station.gasPumps
                // The balance is shown only when the server sends one, formatted through
                // balanceFmt.
                result.virtualCardBalance?.let { virtualCardBalance.value = String.format(balanceFmt, it) }
            }
        }.execute(DriverApplication.getAppContext())
    }

    /** Another pump: its fuels, none picked yet. */
    fun selectPump(uid: String) {
        // A pump can be picked only if it is available. Tapping an out-of-order pump therefore
        // clears every selection, which empties the fuels and disables the start button.
        val pumps = gasPumps.value.orEmpty().map { it.copy(isSelected = it.uid == uid && it.isAvailable) }
        gasPumps.value = pumps
        // The new pump's fuels all start unpicked, so a fuel picked for the previous pump never
        // carries over.
        fuelTypes.value = pumps.firstOrNull { it.isSelected }?.fuelTypes.orEmpty().map { it.copy(isSelected = false) }
        updateStartButton()
    }

    fun selectFuelType(code: String) {
        fuelTypes.value = fuelTypes.value.orEmpty().map { it.copy(isSelected = it.code == code) }
        updateStartButton()
        // Re-applies the kept sum at the new price, so liters follow the fuel: for example, a sum
        // of 1000 at 50 per liter gives 20 liters. The sum field is left as it is.
        setSum(sum)
    }

    fun setSum(value: Double?) {
        sum = value
        // With no fuel picked, liters become null and the liters field is emptied.
        liters = selectedFuel?.let { fuel -> value?.div(fuel.priceByLiter) }
        litersText.value = format(liters)
        // Any edit clears the error shown for the last start attempt.
        inputError.value = null
    }

    fun setLiters(value: Double?) {
        liters = value
        // For example, 20 liters at 50 per liter gives a sum of 1000.
        sum = selectedFuel?.let { fuel -> value?.times(fuel.priceByLiter) }
        sumText.value = format(sum)
        inputError.value = null
    }

    /** Checks what was entered; then the driver is asked to confirm, told when they are far from the station at lat/lon. */
    fun startRefuelAt(latitude: Double, longitude: Double) {
        val money = sum
        val amount = liters
        val error = when {
            // The sum is checked first. With a minimum of 5 liters, a sum of 200 at 50 per liter
            // gives 4 liters and fails the Liters check.
            money == null || money <= 0 -> InputError.Money.INSTANCE
            amount == null || amount < (details?.minimumLiters ?: 0.0) -> InputError.Liters.INSTANCE
            else -> null
        }
        inputError.value = error
        if (error != null) {
            return
        }
        // With no last known location the driver is not counted as far, so the default warning is
        // used.
        val far = AppConfig.getLastLocation()?.let {
            val distance = FloatArray(1)
            Location.distanceBetween(it.latitude, it.longitude, latitude, longitude, distance)
            // The distance is in metres, so the driver counts as far only beyond 500 m.
            distance[0] > DISTANCE_WARNING_M
        } ?: false
        warning.value = if (far) StartRefuelWarning.Distance.INSTANCE else StartRefuelWarning.Default.INSTANCE
    }

    fun confirmRefuel(stationUid: String) {
        // Without a picked pump and fuel, nothing is sent and the view gets no feedback.
        val pump = selectedPump ?: return
        val fuel = selectedFuel ?: return
        requestProgress.value = true
        object : ApiRequest<StartAnswer>("StartGasRefuel") {
            /**
             * sum and liters go through format, so they are sent with two decimals and a dot, and
             * a null value is sent as an empty string.
             */
            override fun getParams(): Map<String, String> = mapOf(
                "stationUid" to stationUid, "pumpUid" to pump.uid, "fuelCode" to fuel.code,
                "sum" to format(sum), "liters" to format(liters)
            )

            override fun onResult(result: StartAnswer?, args: CheckArgs) {
                requestProgress.value = false
                if (!args.success || result == null) {
                    errors.value = Exception(args.message)
                    return
                }
                args.message?.takeIf { it.isNotBlank() }?.let { toastMessage.value = it }
                refuelStarted.value = result.uid to result.isPreAuth
            }
        }.execute(DriverApplication.getAppContext())
    }

    private fun updateStartButton() {
        startButtonEnabled.value = selectedPump != null && selectedFuel != null
    }

    /**
     * Locale.US keeps the decimal separator a dot on any device; for example, 20.0 becomes "20.00"
     * and 1/3 becomes "0.33", and null becomes "".
     */
    private fun format(value: Double?): String = value?.let { String.format(Locale.US, "%.2f", it) } ?: ""

    companion object {
        /**
         * Metres, compared with the result of Location.distanceBetween.
         */
        private const val DISTANCE_WARNING_M = 500f
    }
}
