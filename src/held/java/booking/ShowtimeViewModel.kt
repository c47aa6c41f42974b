/*
 * Loads an order form for the order id held in saved state and exposes each field's value, plus a
 * flag copied from that field's readOnly, as LiveData for the screen. The init block calls
 * loadForm, which fills the fields, the session list and the seat range. The UI then changes
 * fields through the setters and finally calls applyDateSelection. That method validates the
 * choice and sends it through loadSessions when the order id is 0, or checkAvailability otherwise.
 * Each request includes a field only when its flag is not true, and a failed response with a
 * message is rethrown as an Exception.
 */
package booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import app.intercity.IntercityOrderApi
import app.intercity.OnboardingRepository
import app.lifecycle.SingleEventLiveData
import app.resource.ids.ResIdGroupThree
import base.BaseViewModel
import common.LoadState
import dto.intercity.FormField
import dto.intercity.SessionOption
import language.ObserveCurrentLanguage
import model.DateValue
import java.util.Calendar
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

class ShowtimeViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: IntercityOrderApi,
    private val onboardingRepository: OnboardingRepository,
    observeCurrentLanguage: ObserveCurrentLanguage
) : BaseViewModel() {
    /**
     * The args are read from the SavedStateHandle, and only orderId is used here: 0 selects
     * loadSessions, any other value selects createOrder and is also emitted by markUpdated.
     */
    private val args = SharedIntercityCreateOrderArgs.create(savedStateHandle)
    private val sharedIdEvent = SingleEventLiveData<String>()
    val sharedId: LiveData<String> = sharedIdEvent
    private val finishedEvent = SingleEventLiveData<Boolean>()
    val finished: LiveData<Boolean> = finishedEvent
    private val loadState = MutableLiveData<LoadState>()
    val loadStateLive: LiveData<LoadState> = loadState
    private val isLoading = MutableLiveData<Boolean>()
    val isLoadingLive: LiveData<Boolean> = isLoading
    private val errorEvent = SingleEventLiveData<Exception>()
    val error: LiveData<Exception> = errorEvent
    private val exception = MutableLiveData<Exception?>()
    val exceptionLive: LiveData<Exception?> = exception
    /**
     * This is set by validateSelection when either date is missing; after that, selectDate
     * recomputes it on each change until both dates are present.
     */
    private val isSelectionBlocked = MutableLiveData(false)
    private val isSelectionBlockedLive: LiveData<Boolean> = isSelectionBlocked
    /**
     * adultCount, childCount and seniorCount each hold a validation result: 0 means no error, and
     * any other value is a ResIdGroupThree id set in validateSelection.
     */
    private val adultCount = MutableLiveData(0)
    val adultCountLive: LiveData<Int> = adultCount
    private val childCount = MutableLiveData(0)
    val childCountLive: LiveData<Int> = childCount
    private val seniorCount = MutableLiveData(0)
    val seniorCountLive: LiveData<Int> = seniorCount
    private val successEvent = SingleEventLiveData<Unit>()
    val successEventLive: LiveData<Unit> = successEvent
    private val lastUpdated = SingleEventLiveData<Long>()
    val lastUpdatedLive: LiveData<Long> = lastUpdated
    private val selectedDate = MutableLiveData<DateValue?>()
    val selectedDateLive: LiveData<DateValue?> = selectedDate
    private val alternateDate = MutableLiveData<DateValue?>()
    val alternateDateLive: LiveData<DateValue?> = alternateDate
    private val isDateRangeEnabled = MutableLiveData<Boolean>()
    val isDateRangeEnabledLive: LiveData<Boolean> = isDateRangeEnabled
    private val selectedSession = MutableLiveData<SessionOption?>()
    val selectedSessionLive: LiveData<SessionOption?> = selectedSession
    private val isSessionEnabled = MutableLiveData<Boolean>()
    val isSessionEnabledLive: LiveData<Boolean> = isSessionEnabled
    private val seatCount = MutableLiveData<Int>()
    val seatCountLive: LiveData<Int> = seatCount
    private val isSeatSelectionEnabled = MutableLiveData<Boolean>()
    val isSeatSelectionEnabledLive: LiveData<Boolean> = isSeatSelectionEnabled
    private val isPriceVisible = MutableLiveData<Boolean>()
    val isPriceVisibleLive: LiveData<Boolean> = isPriceVisible
    private val filterText = MutableLiveData<String?>()
    val filterTextLive: LiveData<String?> = filterText
    private val isFilterEnabled = MutableLiveData<Boolean>()
    val isFilterEnabledLive: LiveData<Boolean> = isFilterEnabled
    private val promoCode = MutableLiveData<String?>()
    val promoCodeLive: LiveData<String?> = promoCode
    private val isPromoCodeEnabled = MutableLiveData<Boolean>()
    val isPromoCodeEnabledLive: LiveData<Boolean> = isPromoCodeEnabled
    var sessions: List<SessionOption> = emptyList()
        private set
    var languageCode: String = ""
    /**
     * This is set only in loadForm and selectSession, so the seat methods must not run before
     * loadForm has succeeded, or reading the lateinit property throws.
     */
    private lateinit var seatRange: IntRange
    /**
     * This holds the form's price field, and validateSelection reads its value and range bounds as
     * epoch seconds.
     */
    private val dateRangeEvent = SingleEventLiveData<FormField<Long>?>()
    val dateRange: LiveData<FormField<Long>?> = dateRangeEvent
    val currentLanguage = observeCurrentLanguage().asLiveData()

    private fun loadForm() {
        launch {
            loadState.setValue(LoadState.PROGRESSBAR)
            // Cancellation is rethrown so a cancelled coroutine ends instead of being reported as
            // a load failure; any other exception resets the load flags and is published through
            // exceptionLive.
            val data = try {
                repository.getOrderForm(args.orderId)
            } catch (e: CancellationException) {
                throw e
            } catch (ex: Exception) {
                loadState.setValue(LoadState.NONE)
                isLoading.setValue(false)
                exception.setValue(ex)
                return@launch
            }
            // checkNotNull throws IllegalStateException if the form has no language code.
            languageCode = checkNotNull(data.languageCode)
            // The first two date entries fill the two pickers, and getOrNull leaves a picker null
            // when the list is shorter or missing.
            selectedDate.setValue(data.dates?.value?.getOrNull(0))
            alternateDate.setValue(data.dates?.value?.getOrNull(1))
            isDateRangeEnabled.setValue(data.dates?.readOnly == true)
            sessions = data.sessions ?: emptyList()
            selectedSession.setValue(sessions.find { session ->
                session.id == data.session?.value
            })
            isSessionEnabled.setValue(data.session?.readOnly == true)
            seatCount.setValue(data.seats?.value ?: 1)
            // The seat range starts at 1 and goes up to the selected session's seats. For example,
            // 4 seats give 1..4, and a missing session gives 1..1.
            updateSeatRange(1, selectedSession.getValue()?.seats ?: 1)
            isSeatSelectionEnabled.setValue(data.seats?.readOnly == true)
            dateRangeEvent.setValue(data.price)
            isPriceVisible.setValue(data.price?.readOnly == true)
            promoCode.setValue(data.promo?.value)
            isPromoCodeEnabled.setValue(data.promo?.readOnly == true)
            filterText.setValue(data.filter?.value)
            isFilterEnabled.setValue(data.filter?.readOnly == true)
            loadState.setValue(LoadState.NONE)
            finishedEvent.setValue(true)
            // On success isLoading ends true and exception is cleared; the catch branch above sets
            // isLoading to false instead.
            isLoading.setValue(true)
            exception.setValue(null)
        }
    }

    /**
     * The !! requires seatCount to have been set by loadForm or selectSession. With a range of
     * 1..4 and a value of 4, the count goes to 5 and is capped back to 4.
     */
    fun incrementSeatCount() {
        var value = seatCount.getValue()!!
        seatCount.setValue((++value).coerceAtMost(seatRange.last))
    }

    fun decrementSeatCount() {
        var value = seatCount.getValue()!!
        seatCount.setValue((--value).coerceAtLeast(seatRange.first))
    }

    fun setSeatIndex(value: Int) {
        seatCount.setValue(value.coerceIn(seatRange))
    }

    /**
     * Unlike setSeatIndex, only the upper bound is applied here, so a value below seatRange.first
     * is stored unchanged.
     */
    fun updateSeatIndex(window: Int) {
        seatCount.setValue(window.coerceAtMost(seatRange.last))
    }

    /**
     * The screen first shows a fullscreen loader. If validation fails, it returns to NONE and
     * nothing is sent.
     */
    fun applyDateSelection(dateCalendar: Calendar, timeCalendar: Calendar?) {
        launch {
            loadState.setValue(LoadState.FULLSCREEN)
            if (!validateSelection(dateCalendar, timeCalendar)) {
                loadState.setValue(LoadState.NONE)
                return@launch
            }
            // The start time is sent in epoch seconds only when the price flag is not true.
            // requireNotNull holds here because validation fails when timeCalendar is null.
            val time = if (isPriceVisible.getValue() != true) {
                TimeUnit.MILLISECONDS.toSeconds(
                    combineDateAndTimeValue(dateCalendar, requireNotNull(timeCalendar)).timeInMillis
                )
            } else {
                null
            }
            // A zero order id means the order does not exist yet
            if (args.orderId == 0L) {
                loadSessions(time)
            } else {
                checkAvailability(time)
            }
        }
    }

    /**
     * Choosing a session sets the seat count to that session's full seat number and resets the
     * range to 1 up to that number. An unknown id clears the session and falls back to 1.
     */
    fun selectSession(id: Long) {
        selectedSession.setValue(sessions.find { session -> session.id == id })
        seatCount.setValue(selectedSession.getValue()?.seats ?: 1)
        updateSeatRange(1, selectedSession.getValue()?.seats ?: 1)
    }

    fun setPromoCode(filterText: String?) {
        promoCode.setValue(filterText)
    }

    fun swapDates() {
        val selectedDate = selectedDate.getValue()
        this.selectedDate.setValue(alternateDate.getValue())
        alternateDate.setValue(selectedDate)
    }

    /**
     * Nothing is emitted when findShownType returns null. Otherwise the type is emitted on
     * sharedId only when markShown returns false.
     */
    fun createSharedSession() {
        launch {
            val type = "SHARED_CREATE"
            onboardingRepository.findShownType(type) ?: return@launch
            if (!onboardingRepository.markShown(type)) sharedIdEvent.setValue(type)
        }
    }

    /**
     * A selector of 0 sets the first date and 1 sets the alternate date. Any other value changes
     * neither date but still rechecks the block flag.
     */
    fun selectDate(selector: Int, date: DateValue?) {
        when (selector) {
            0 -> selectedDate.setValue(date)
            1 -> alternateDate.setValue(date)
        }
        if (isSelectionBlocked.getValue() == true) {
            isSelectionBlocked.setValue(selectedDate.getValue() == null || alternateDate.getValue() == null)
        }
    }

    /**
     * Clearing childCount removes its error. A null or "0" input is stored as an empty string,
     * which validateSelection then treats as blank.
     */
    fun setFilterText(filterText: String?) {
        childCount.setValue(0)
        this.filterText.setValue(if ("0" == filterText || filterText == null) "" else filterText)
    }

    /**
     * The order id is emitted only while no loader is shown.
     */
    fun markUpdated() {
        if (loadState.getValue() === LoadState.NONE) lastUpdated.setValue(args.orderId)
    }

    val isSelectionBlockedLiveProperty: LiveData<Boolean>
        get() = isSelectionBlockedLive

    /**
     * For example, (1, 4) gives 1..4, while (1, 0) collapses to 0..0, so the coerce calls always
     * get a non-empty range.
     */
    private fun updateSeatRange(from: Int, to: Int) {
        seatRange = IntRange(from, to)
        // Collapse to a single value when the lower bound is not below the upper one
        if (seatRange.first >= seatRange.last) seatRange = IntRange(seatRange.last, seatRange.last)
    }

    /**
     * The !! reads depend on validateSelection having already required a session and both dates.
     * Each field is sent only when its flag is not true. On success lastUpdated emits 0, because
     * no order id exists yet.
     */
    private suspend fun loadSessions(date: Long?) {
        val languageCode = languageCode
        val sessionId = if (isSessionEnabled.getValue() != true) selectedSession.getValue()!!.id else null
        val dates: List<DateValue>? = if (isDateRangeEnabled.getValue() != true) {
            listOf(selectedDate.getValue()!!, alternateDate.getValue()!!)
        } else {
            null
        }
        val seats = if (isSeatSelectionEnabled.getValue() != true) seatCount.getValue() else null
        val filter = if (isFilterEnabled.getValue() != true) filterText.getValue() else null
        val promo = if (isPromoCodeEnabled.getValue() != true) promoCode.getValue() else null
        val response =
            repository.loadSessions(languageCode, sessionId, dates, date, seats, filter, promo)
        if (response.isSuccess) {
            successEvent.setValue(Unit)
            lastUpdated.setValue(0L)
        } else {
            loadState.setValue(LoadState.NONE)
            val message = response.message
            // A failure with a null or empty message throws nothing, so the call ends quietly with
            // the loader hidden.
            if (!message.isNullOrEmpty()) throw Exception(message)
        }
    }

    /**
     * Mirrors loadSessions but sends the existing order id to createOrder. On success it emits
     * that id on lastUpdated.
     */
    private suspend fun checkAvailability(startTime: Long?) {
        val id = args.orderId
        val languageCode = languageCode
        val sessionId = if (isSessionEnabled.getValue() != true) selectedSession.getValue()!!.id else null
        val dates: List<DateValue>? = if (isDateRangeEnabled.getValue() != true) {
            listOf(selectedDate.getValue()!!, alternateDate.getValue()!!)
        } else {
            null
        }
        val seats = if (isSeatSelectionEnabled.getValue() != true) seatCount.getValue() else null
        val filter = if (isFilterEnabled.getValue() != true) filterText.getValue() else null
        val promo = if (isPromoCodeEnabled.getValue() != true) promoCode.getValue() else null
        val response = repository.createOrder(
            id,
            languageCode,
            sessionId,
            dates,
            startTime,
            seats,
            filter,
            promo
        )
        if (response.isSuccess) {
            successEvent.setValue(Unit)
            lastUpdated.setValue(args.orderId)
        } else {
            loadState.setValue(LoadState.NONE)
            val message = response.message
            if (!message.isNullOrEmpty()) throw Exception(message)
        }
    }

    /**
     * All four checks run, so every error field on screen is refreshed, and the selection passes
     * only when all of them are clear. The reference moment is the price field's value, or the
     * current time when that value is absent.
     */
    private fun validateSelection(start: Calendar, end: Calendar?): Boolean {
        val date = dateRange.getValue()?.value?.let { toCalendar(it) } ?: Calendar.getInstance()
        val min = dateRange.getValue()?.range?.min?.let { toCalendar(it) }
        val max = dateRange.getValue()?.range?.max?.let { toCalendar(it) }
        val isValid = isDateInRange(date, min, max, end)
        isSelectionBlocked.setValue(selectedDate.getValue() == null || alternateDate.getValue() == null)
        adultCount.setValue(if (selectedSession.getValue() == null) ResIdGroupThree.errorRequired else 0)
        childCount.setValue(if (filterText.getValue().isNullOrBlank()) ResIdGroupThree.errorRequired else 0)
        val value = if (end == null) {
            ResIdGroupThree.errorRequired
        } else if (!isValid) {
            ResIdGroupThree.errorInvalidTime
        } else if (date.after(combineDateAndTimeValue(start, end))) {
            ResIdGroupThree.errorInvalidTime
        } else {
            0
        }
        seniorCount.setValue(value)
        return isSelectionBlocked.getValue() != true && adultCount.getValue() == 0 && childCount.getValue() == 0 && seniorCount.getValue() == 0
    }

    /**
     * The indexed set calls Calendar.set(year, month, day) in the date's time zone. Seconds and
     * milliseconds are still those of the moment getInstance ran.
     */
    private fun combineDateAndTimeValue(date: Calendar, time: Calendar): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeZone = date.timeZone
        calendar[date[Calendar.YEAR], date[Calendar.MONTH]] = date[Calendar.DAY_OF_MONTH]
        calendar.set(Calendar.HOUR_OF_DAY, time[Calendar.HOUR_OF_DAY])
        calendar.set(Calendar.MINUTE, time[Calendar.MINUTE])
        return calendar
    }

    /**
     * A missing bound or time counts as in range. Otherwise the target must fall strictly between
     * min and max, each combined with the given hour and minute.
     */
    private fun isDateInRange(target: Calendar, min: Calendar?, max: Calendar?, time: Calendar?): Boolean {
        return if (min == null || max == null || time == null) true else target.after(
            combineDateAndTimeValue(
                min,
                time
            )
        ) && target.before(combineDateAndTimeValue(max, time))
    }

    /**
     * The value is in seconds, so 60 becomes 60000 milliseconds.
     */
    private fun toCalendar(value: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = value * 1000
        return calendar
    }

    /**
     * Besides the base handling, this hides any loader and publishes the exception once on error.
     */
    override fun onError(e: Exception) {
        super.onError(e)
        loadState.setValue(LoadState.NONE)
        errorEvent.setValue(e)
    }

    /**
     * The init block comes after all property initializers, so every LiveData exists before
     * loadForm writes to them.
     */
    init {
        loadForm()
    }
}
