/*
 * Runs the trip form as a store. Its state is a set of loadable fields, its actions come from the
 * screen and from finished effects, and its news goes to the fragment. A reducer turns each action
 * into the next state. The store starts by dispatching Load, whose effect fetches the server's
 * form and answers with Loaded or LoadFailed, and loaded fills each field from the server and the
 * list's input. Pickers edit pending values and commit them on confirm. submit checks the start
 * address and time, then an effect creates or edits the trip and answers with Saved or SaveFailed.
 */
package com.priravik.shared.feature.shared_intercity.form.presentation

import androidx.fragment.app.Fragment
import app.intercity.IntercityOrderApi
import app.profile.ProfileComponents
import com.priravik.driver.common.AppState
import com.priravik.model.waypoints.Waypoint
import com.priravik.tea.Effect
import com.priravik.tea.Loadable
import com.priravik.tea.Next
import com.priravik.tea.Reducer
import com.priravik.tea.Store
import com.priravik.tea.isLoading
import com.priravik.shared.feature.shared_intercity.form.presentation.SharedIntercityFormAction.Ui
import coreres.R as CoreR
import domain.LocaleProvider
import dto.OrderForm
import formfields.AddressesField
import formfields.CarField
import formfields.CarOption
import formfields.CommentField
import formfields.DatePicker
import formfields.DateTimeField
import formfields.PriceField
import formfields.SeatsField
import formfields.TimePicker
import formfields.WheelRange
import formfields.address
import formfields.waypointOf
import kotlinx.coroutines.flow.flow
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** The trip form: each field as loaded from the server's form and changed by the driver; [saving] is the submit. */
data class SharedIntercityFormState(
    val tripId: Long?,
    val locale: LocaleProvider,
    val currency: String,
    val loading: Loadable<Unit> = Loadable.Loading(),
    val saving: Loadable<Unit> = Loadable.Idle,
    val addresses: Loadable<AddressesField> = Loadable.Loading(),
    val cars: Loadable<CarField> = Loadable.Loading(),
    val seats: Loadable<SeatsField> = Loadable.Loading(),
    val dateTime: Loadable<DateTimeField> = Loadable.Loading(),
    val price: Loadable<PriceField> = Loadable.Loading(),
    val comment: Loadable<CommentField> = Loadable.Loading(),
)

/** Back goes to the store while a picker is open (to close it) or a save runs (to wait for it). */
fun SharedIntercityFormState.isBackHandlingEnabled(): Boolean = saving.isLoading() || isAnyDialogVisible()

/**
 * Checks all five picker flags. A field that is still loading or has failed has no data and counts
 * as closed.
 */
private fun SharedIntercityFormState.isAnyDialogVisible(): Boolean =
    cars.data?.isDialogVisible == true || seats.data?.isDialogVisible == true || price.data?.isDialogVisible == true ||
        dateTime.data?.isDateDialogVisible == true || dateTime.data?.isTimeDialogVisible == true

/**
 * Ui actions come from the screen. Internal actions come from the store's start and from the load
 * and save effects.
 */
sealed interface SharedIntercityFormAction {
    sealed interface Ui : SharedIntercityFormAction {
        object BackPressed : Ui
        object FromAddressClick : Ui
        object ToAddressClick : Ui
        object ViaAddressClick : Ui
        object CarClick : Ui
        object CarConfirm : Ui
        object CarDismiss : Ui
        data class CarOptionSelected(val option: CarOption) : Ui
        object SeatsClick : Ui
        object SeatsConfirm : Ui
        object SeatsDismiss : Ui
        data class SeatsChanged(val count: Int) : Ui
        object DateClick : Ui
        object DateConfirm : Ui
        object DateCancel : Ui
        /** The wheels report the index of their item, not its value. */
        data class DayChanged(val index: Int) : Ui
        data class MonthChanged(val index: Int) : Ui
        data class YearChanged(val index: Int) : Ui
        object TimeClick : Ui
        object TimeConfirm : Ui
        object TimeDismiss : Ui
        data class MinuteChanged(val index: Int) : Ui
        data class HourChanged(val index: Int) : Ui
        object PriceClick : Ui
        object PriceConfirm : Ui
        object PriceCancel : Ui
        data class AmountChanged(val amount: Double?) : Ui
        data class TextChanged(val text: String) : Ui
        /**
         * position carries back the value that OpenWaypoint sent, and WaypointSelected's handling
         * in reduce decides which address it fills.
         */
        data class WaypointSelected(val waypoint: Waypoint, val position: Int) : Ui
        object SubmitClick : Ui
        object ErrorShown : Ui
    }

    /**
     * Loaded and LoadFailed are emitted only by load's effect, and Saved and SaveFailed only by
     * submit's effect.
     */
    sealed interface Internal : SharedIntercityFormAction {
        object Load : Internal
        data class Loaded(val form: OrderForm) : Internal
        data class LoadFailed(val error: Exception) : Internal
        data class Saved(val message: String?) : Internal
        data class SaveFailed(val error: Exception) : Internal
    }
}

sealed interface SharedIntercityFormNews {
    /** Leave the form unsaved. */
    object Close : SharedIntercityFormNews

    /** Saved: back to the list with the server's [message]. */
    data class Finish(val message: String?) : SharedIntercityFormNews

    /** The create flow's tips. */
    object Create : SharedIntercityFormNews

    /** Pick the address at [position] (0 from, 1 to, 2 a stop), starting from [waypoint]. */
    data class OpenWaypoint(val waypoint: Waypoint?, val position: Int) : SharedIntercityFormNews
}

/** What the trip list handed to the form: the starting values, each null when not set. */
class SharedIntercityFormInput(
    val from: Waypoint?,
    val to: Waypoint?,
    val date: Long?,
    val seatsCount: Int?,
    val carId: Long?,
    val price: Double?,
    val comment: String?,
)

/** The form's store for a new trip ([tripId] null) or one to edit; it loads the server's form as it starts. */
fun createSharedIntercityFormStore(
    fragment: Fragment,
    tripId: Long?,
    from: Waypoint?,
    to: Waypoint?,
    date: Long?,
    seatsCount: Int?,
    carId: Long?,
    price: Double?,
    comment: String?,
): Store<SharedIntercityFormState, SharedIntercityFormAction, SharedIntercityFormNews> {
    val context = fragment.requireContext()
    /**
     * Both the configuration's first locale and the currency read from AppState are fixed for the
     * whole life of this store.
     */
    val state = SharedIntercityFormState(tripId, LocaleProvider(context.resources.configuration.locales[0]), AppState.getCurrency() ?: "")
    val api = IntercityOrderApi(ProfileComponents.getCoreModule(context).httpClient)
    val input = SharedIntercityFormInput(from, to, date, seatsCount, carId, price, comment)
    /**
     * Load is the initial action, so the fetch starts as soon as the store is built. Every field
     * stays Loading until Loaded arrives.
     */
    return Store(state, SharedIntercityFormReducer(api, input), listOf(SharedIntercityFormAction.Internal.Load))
}

private typealias FormNext = Next<SharedIntercityFormState, SharedIntercityFormAction, SharedIntercityFormNews>

/**
 * Each date check and picker bound reads now(), and each call returns a fresh Calendar. Mutating
 * it with apply or set therefore leaves other callers untouched.
 */
class SharedIntercityFormReducer(
    private val api: IntercityOrderApi,
    private val input: SharedIntercityFormInput,
    private val now: () -> Calendar = { Calendar.getInstance() },
) : Reducer<SharedIntercityFormState, SharedIntercityFormAction, SharedIntercityFormNews> {

    // Each branch only builds the next state plus any news or effects. The API is called only
    // inside the effects that load and submit return.
    override fun reduce(state: SharedIntercityFormState, msg: SharedIntercityFormAction): FormNext {
        return when (msg) {
            // Resets loading and fetches again. The effect is built from state.tripId, so a retry
            // loads the same trip.
            SharedIntercityFormAction.Internal.Load -> Next(state.copy(loading = Loadable.Loading()), effects = listOf(load(state.tripId)))
            is SharedIntercityFormAction.Internal.Loaded -> Next(loaded(state, msg.form))
            is SharedIntercityFormAction.Internal.LoadFailed -> Next(state.copy(loading = Loadable.Failure(msg.error)))
            is SharedIntercityFormAction.Internal.Saved ->
                Next(state.copy(saving = Loadable.Success(Unit)), news = listOf(SharedIntercityFormNews.Finish(msg.message)))
            is SharedIntercityFormAction.Internal.SaveFailed -> Next(state.copy(saving = Loadable.Failure(msg.error)))
            Ui.ErrorShown -> Next(state.copy(saving = Loadable.Idle))
            // While a save runs, back is swallowed. Otherwise any open picker closes first, all at
            // once through closeDialogs, and the form emits Close only when none is open.
            Ui.BackPressed -> when {
                state.saving.isLoading() -> Next(state)
                state.isAnyDialogVisible() -> Next(closeDialogs(state))
                else -> Next(state, news = listOf(SharedIntercityFormNews.Close))
            }
            // Positions 0 and 1 open on the current address, while a stop at 2 always starts
            // empty.
            Ui.FromAddressClick -> openWaypoint(state, state.addresses.data?.from, 0)
            Ui.ToAddressClick -> openWaypoint(state, state.addresses.data?.to, 1)
            Ui.ViaAddressClick -> openWaypoint(state, null, 2)
            is Ui.WaypointSelected -> Next(state.copy(addresses = state.addresses.map { field ->
                when (msg.position) {
                    // Only from clears the address error, since submit flags nothing but a missing
                    // from. A stop picked at position 2 or above is appended to via and never
                    // replaces an earlier one.
                    0 -> field.copy(from = msg.waypoint, hasError = false)
                    1 -> field.copy(to = msg.waypoint)
                    else -> field.copy(via = field.via + msg.waypoint)
                }
            }))
            // Opening the picker seeds checked from selected. A dismiss leaves selected unchanged,
            // and the next open starts from it again.
            Ui.CarClick -> Next(state.copy(cars = state.cars.map { it.copy(isDialogVisible = true, checked = it.selected) }))
            is Ui.CarOptionSelected -> Next(state.copy(cars = state.cars.map { it.copy(checked = msg.option) }))
            // Commits checked into selected and clears the car error.
            Ui.CarConfirm -> Next(state.copy(cars = state.cars.map { it.copy(selected = it.checked, isDialogVisible = false, errorRes = null) }))
            Ui.CarDismiss -> Next(state.copy(cars = state.cars.map { it.copy(isDialogVisible = false) }))
            // The default 4 is clamped into range, but an existing seatsCount is taken as is. With
            // range 1..3 and no count, the picker opens at 3. SeatsChanged clamps every later
            // change the same way.
            Ui.SeatsClick -> Next(state.copy(seats = state.seats.map { it.copy(isDialogVisible = true, pendingCount = it.seatsCount ?: 4.coerceIn(it.range)) }))
            is Ui.SeatsChanged -> Next(state.copy(seats = state.seats.map { it.copy(pendingCount = msg.count.coerceIn(it.range)) }))
            // withTotal runs after the copy, so the total uses the new count. A confirmed price of
            // 500.0 with 3 seats gives 1500.0.
            Ui.SeatsConfirm -> withTotal(state.copy(seats = state.seats.map { it.copy(seatsCount = it.pendingCount, isDialogVisible = false) }))
            Ui.SeatsDismiss -> Next(state.copy(seats = state.seats.map { it.copy(isDialogVisible = false) }))
            // The wheels open on the chosen date, or on now when none is set, clamped by picked.
            // DayChanged stores min + index, which is the real day. Month and year changes go
            // through picked so the day is re-clamped: day 31 moved to February becomes 28 or 29.
            Ui.DateClick -> Next(state.copy(dateTime = state.dateTime.map {
                it.copy(isDateDialogVisible = true, datePicker = datePicker(it.calendar ?: now()))
            }))
            is Ui.DayChanged -> Next(state.copy(dateTime = state.dateTime.map { field ->
                field.copy(datePicker = field.datePicker?.let { it.copy(day = it.day.copy(current = it.day.min + msg.index)) })
            }))
            is Ui.MonthChanged -> Next(state.copy(dateTime = state.dateTime.map { field ->
                field.copy(datePicker = field.datePicker?.let { picked(it.year.min + it.year.current, it.month.min + msg.index, it.day.current) })
            }))
            is Ui.YearChanged -> Next(state.copy(dateTime = state.dateTime.map { field ->
                field.copy(datePicker = field.datePicker?.let { picked(it.year.min + msg.index, it.month.current, it.day.current) })
            }))
            // Only the year wheel stores an offset from year.min (0 or 1). The month (0 based, as
            // Calendar uses) and the day hold real values. Calendar.set with three fields keeps
            // the hour and minute, and the clone leaves the previous state's Calendar untouched.
            Ui.DateConfirm -> Next(state.copy(dateTime = state.dateTime.map { field ->
                val picker = field.datePicker ?: return@map field.copy(isDateDialogVisible = false)
                val calendar = (field.calendar ?: now()).clone() as Calendar
                calendar.set(picker.year.min + picker.year.current, picker.month.current, picker.day.current)
                field.copy(calendar = calendar, isDateDialogVisible = false, errorRes = null)
            }))
            // The picker state is kept, but the next DateClick rebuilds it from the committed
            // date.
            Ui.DateCancel -> Next(state.copy(dateTime = state.dateTime.map { it.copy(isDateDialogVisible = false) }))
            // The wheels open on the chosen time, or now. HourChanged passes min + index through
            // timePicker with the current minute, so moving to the earliest hour re-clamps the
            // minute. MinuteChanged stores min + index * 5: min 15 with index 2 gives 25.
            Ui.TimeClick -> Next(state.copy(dateTime = state.dateTime.map { field ->
                val calendar = field.calendar ?: now()
                field.copy(isTimeDialogVisible = true, timePicker = timePicker(calendar, calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE]))
            }))
            is Ui.HourChanged -> Next(state.copy(dateTime = state.dateTime.map { field ->
                field.copy(timePicker = field.timePicker?.let { timePicker(field.calendar ?: now(), it.hour.min + msg.index, it.minute.current) })
            }))
            is Ui.MinuteChanged -> Next(state.copy(dateTime = state.dateTime.map { field ->
                field.copy(timePicker = field.timePicker?.let { it.copy(minute = it.minute.copy(current = it.minute.min + msg.index * 5)) })
            }))
            // Hour and minute current hold real values, not offsets. Seconds are set to zero, and
            // the date part comes from the copied calendar.
            Ui.TimeConfirm -> Next(state.copy(dateTime = state.dateTime.map { field ->
                val picker = field.timePicker ?: return@map field.copy(isTimeDialogVisible = false)
                val calendar = (field.calendar ?: now()).clone() as Calendar
                calendar.set(Calendar.HOUR_OF_DAY, picker.hour.current)
                calendar.set(Calendar.MINUTE, picker.minute.current)
                calendar.set(Calendar.SECOND, 0)
                field.copy(calendar = calendar, isTimeDialogVisible = false, errorRes = null)
            }))
            Ui.TimeDismiss -> Next(state.copy(dateTime = state.dateTime.map { it.copy(isTimeDialogVisible = false) }))
            // seatPrice is the pending amount and confirmed the committed one. Opening the picker
            // seeds pending from committed.
            Ui.PriceClick -> Next(state.copy(price = state.price.map { it.copy(isDialogVisible = true, seatPrice = it.confirmed) }))
            is Ui.AmountChanged -> Next(state.copy(price = state.price.map { it.copy(seatPrice = msg.amount) }))
            // Commits the pending amount, clears the price error and recomputes the total with the
            // committed seat count.
            Ui.PriceConfirm -> withTotal(state.copy(price = state.price.map { it.copy(confirmed = it.seatPrice, isDialogVisible = false, errorRes = null) }))
            // Reverts the pending amount to the committed one, as closeDialogs also does.
            Ui.PriceCancel -> Next(state.copy(price = state.price.map { it.copy(seatPrice = it.confirmed, isDialogVisible = false) }))
            is Ui.TextChanged -> Next(state.copy(comment = state.comment.map { it.copy(text = msg.text) }))
            Ui.SubmitClick -> submit(state)
        }
    }

    // A new trip (null tripId) requests the form with id 0. Any exception from the call becomes
    // LoadFailed, so the flow emits exactly one action.
    private fun load(tripId: Long?) = Effect<SharedIntercityFormAction> {
        flow {
            emit(
                try {
                    SharedIntercityFormAction.Internal.Loaded(api.getOrderForm(tripId ?: 0L))
                } catch (e: Exception) {
                    SharedIntercityFormAction.Internal.LoadFailed(e)
                }
            )
        }
    }

    /** The server's values first, the list's starting values where the server has none. */
    private fun loaded(state: SharedIntercityFormState, form: OrderForm): SharedIntercityFormState {
        // A missing or blank server address falls back to the list's from. The start time, server
        // first and then the list's date, is read as seconds since the epoch.
        val from = form.fromAddress?.value?.takeIf { it.isNotBlank() }?.let(::waypointOf) ?: input.from
        // The last recipient is the destination, and the recipients before it become the stops
        // (via) set below.
        val to = form.recipients?.value?.lastOrNull()?.let(::waypointOf) ?: input.to
        val start = (form.startTime?.value ?: input.date)?.let { seconds ->
            now().apply { timeInMillis = TimeUnit.SECONDS.toMillis(seconds) }
        }
        // A bound that is missing or not an Int falls back, so with no range the seats run from 1
        // to 8.
        val range = form.seatingNumber?.range
        val seatRange = IntRange((range?.min as? Int) ?: 1, (range?.max as? Int) ?: 8)
        val seats = form.seatingNumber?.value ?: input.seatsCount
        val options = emptyList<CarOption>()
        val car = options.find { it.id == input.carId }
        // loaded is the only place loading turns Success, which submit requires. The price comes
        // only from the list's input, and its total uses the seats found above: 300.0 per seat
        // with 4 seats gives 1200.0. A seat count that is null leaves the total null.
        return state.copy(
            loading = Loadable.Success(Unit),
            addresses = Loadable.Success(
                AddressesField(
                    from,
                    to,
                    via = form.recipients?.value?.dropLast(1)?.mapNotNull(::waypointOf).orEmpty(),
                    isReadOnly = form.fromAddress?.readOnly == true,
                )
            ),
            cars = Loadable.Success(CarField(options, car, car)),
            seats = Loadable.Success(SeatsField(seats, seats, seatRange, isReadOnly = form.seatingNumber?.readOnly == true)),
            dateTime = Loadable.Success(DateTimeField(start, isReadOnly = form.startTime?.readOnly == true)),
            price = Loadable.Success(PriceField(input.price, input.price, total(input.price, seats))),
            comment = Loadable.Success(CommentField(form.comment?.value ?: input.comment, form.comment?.readOnly == true)),
        )
    }

    // The check != false blocks the picker both when addresses are read-only and when they have
    // not loaded, since data is then null.
    private fun openWaypoint(state: SharedIntercityFormState, waypoint: Waypoint?, position: Int): FormNext =
        if (state.addresses.data?.isReadOnly != false) Next(state)
        else Next(state, news = listOf(SharedIntercityFormNews.OpenWaypoint(waypoint, position)))

    // Matches each picker's own dismiss: only price reverts its pending amount. Car and seats
    // leave their pending values for the next open to reseed.
    private fun closeDialogs(state: SharedIntercityFormState) = state.copy(
        cars = state.cars.map { it.copy(isDialogVisible = false) },
        seats = state.seats.map { it.copy(isDialogVisible = false) },
        price = state.price.map { it.copy(seatPrice = it.confirmed, isDialogVisible = false) },
        dateTime = state.dateTime.map { it.copy(isDateDialogVisible = false, isTimeDialogVisible = false) },
    )

    // Reads the confirmed price and the committed seat count from the state passed in. Callers
    // must therefore commit their change before calling it.
    private fun withTotal(state: SharedIntercityFormState): FormNext =
        Next(state.copy(price = state.price.map { it.copy(total = total(it.confirmed, state.seats.data?.seatsCount)) }))

    // Returns null when either value is missing, so a price without a seat count shows no total.
    private fun total(seatPrice: Double?, seats: Int?): Double? = if (seatPrice == null || seats == null) null else seatPrice * seats

    /** Day 1 to the month's last, months 0 to 11, this year and the next; today or later can be picked. */
    private fun datePicker(calendar: Calendar): DatePicker =
        picked(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])

    // The day count comes from the given year and month, so a day past the month's end drops to
    // its last day. Years outside this year and next are pulled in, and the year wheel stores y -
    // thisYear.
    private fun picked(year: Int, month: Int, day: Int): DatePicker {
        val thisYear = now()[Calendar.YEAR]
        val days = now().apply { set(year, month, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        val y = year.coerceIn(thisYear, thisYear + 1)
        return DatePicker(
            WheelRange(1, days, day.coerceIn(1, days)),
            WheelRange(0, 11, month.coerceIn(0, 11)),
            WheelRange(thisYear, thisYear + 1, y - thisYear),
        )
    }

    /** On today's date the hours start at the current hour, and in that hour the minutes at the next five. */
    private fun timePicker(date: Calendar, hour: Int, minute: Int): TimePicker {
        // Today means the same year and day of year as now(); any other date allows every hour and
        // minute.
        val current = now()
        val today = date[Calendar.YEAR] == current[Calendar.YEAR] && date[Calendar.DAY_OF_YEAR] == current[Calendar.DAY_OF_YEAR]
        val minHour = if (today) current[Calendar.HOUR_OF_DAY] else 0
        val h = hour.coerceIn(minHour, 23)
        // Rounds the current minute up to the next multiple of five, capped at 55. At 14:07 the
        // minutes start at 10, and at 14:58 the result 60 is capped at 55.
        val minMinute = if (today && h == minHour) ((current[Calendar.MINUTE] + 4) / 5 * 5).coerceAtMost(55) else 0
        // The minute is rounded down to a multiple of five before clamping, so 3 becomes 0 and
        // then rises to minMinute when the hour is the earliest one allowed.
        val m = (minute / 5 * 5).coerceIn(minMinute, 55)
        // The minute wheel's range is the first argument and the hour's the second.
        return TimePicker(WheelRange(minMinute, 55, m), WheelRange(minHour, 23, h))
    }

    /** The start address and a start time that lies ahead are required; then the trip is created or saved. */
    private fun submit(state: SharedIntercityFormState): FormNext {
        // Ignores a tap while a save runs and any tap before the form has loaded.
        if (state.saving.isLoading() || state.loading !is Loadable.Success) return Next(state)
        val addresses = state.addresses.data ?: return Next(state)
        val calendar = state.dateTime.data?.calendar
        // No time gives the required error, and a time already before now() gives the invalid time
        // error.
        val timeError = when {
            calendar == null -> CoreR.string.sharedIntercity_form_errorRequired
            calendar.before(now()) -> CoreR.string.sharedIntercity_form_errorInvalidTime
            else -> null
        }
        // The error flags are written even when the checks pass, which clears earlier ones. The
        // address check looks only at from.
        val checked = state.copy(
            addresses = state.addresses.map { it.copy(hasError = it.from == null) },
            dateTime = state.dateTime.map { it.copy(errorRes = timeError) },
        )
        // Stops with the errors shown in the state, and nothing is sent.
        if (addresses.from == null || timeError != null) return Next(checked)
        val fromAddress = addresses.from.address
        // Sends the stops first and the destination last, the order that loaded reads back. A list
        // that ends up empty is sent as null.
        val recipients = (addresses.via + listOfNotNull(addresses.to)).mapNotNull { it.address }.takeIf { it.isNotEmpty() }
        // calendar cannot be null here, because a null one set timeError and returned above.
        val startTime = TimeUnit.MILLISECONDS.toSeconds(calendar!!.timeInMillis)
        val seats = state.seats.data?.seatsCount
        // A blank comment is sent as null.
        val comment = state.comment.data?.text?.takeUnless { it.isBlank() }
        // Every value is read out of the state before the effect is built, so the effect sends
        // this snapshot.
        val tripId = state.tripId
        val save = Effect<SharedIntercityFormAction> {
            flow {
                emit(
                    try {
                        // A null tripId creates a trip, and any other id edits that trip.
                        val response = if (tripId == null) {
                            api.createOrder(fromAddress, startTime, recipients, null, seats, comment, null)
                        } else {
                            api.editOrder(tripId, fromAddress, startTime, recipients, null, seats, comment, null)
                        }
                        // A response that fails without throwing becomes SaveFailed, with the
                        // server's message as the exception text.
                        if (response.isSuccess) SharedIntercityFormAction.Internal.Saved(response.message)
                        else SharedIntercityFormAction.Internal.SaveFailed(Exception(response.message))
                    } catch (e: Exception) {
                        SharedIntercityFormAction.Internal.SaveFailed(e)
                    }
                )
            }
        }
        // saving becomes Loading, which blocks further submits and turns back handling on until
        // Saved or SaveFailed arrives.
        return Next(checked.copy(saving = Loadable.Loading()), effects = listOf(save))
    }
}

/**
 * Transforms only Success. Loading and Failure pass through unchanged, so an action on a field
 * that has not loaded leaves it as it is.
 */
private inline fun <T> Loadable<T>.map(transform: (T) -> T): Loadable<T> = when (this) {
    is Loadable.Success -> Loadable.Success(transform(data))
    else -> this
}
