/*
 * Shows a form for creating or editing a shared intercity trip and drives it from a retained
 * store. Every click, wheel change and text edit becomes a SharedIntercityFormAction.Ui passed to
 * store.accept. The store answers with state, which render draws, and with one-off news, which
 * handleNews turns into navigation, a fragment result or the waypoint activity. The five picker
 * dialogs are built once in onViewCreated, and render opens or closes them from flags in state, so
 * dialog visibility lives in the store and not in the dialogs. A picked waypoint comes back from
 * an external activity and is fed to the store as WaypointSelected.
 */
package com.priravik.shared.feature.shared_intercity.form.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import buttons.MaterialButtonProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.BaseProgressIndicator
import com.priravik.model.waypoints.Waypoint
import com.priravik.shared.feature.shared_intercity.R
import app.ui.resources.WaypointIntentFactory
import com.priravik.shared.feature.shared_intercity.databinding.FragmentSharedIntercityFormBinding
import com.priravik.shared.feature.shared_intercity.databinding.LayoutCarPickerBinding
import com.priravik.shared.feature.shared_intercity.databinding.LayoutDatePickerBinding
import com.priravik.shared.feature.shared_intercity.databinding.LayoutSeatPricePickerBinding
import com.priravik.shared.feature.shared_intercity.databinding.LayoutSeatsCountPickerBinding
import com.priravik.shared.feature.shared_intercity.databinding.LayoutTimePickerBinding
import com.priravik.shared.feature.shared_intercity.form.presentation.SharedIntercityFormAction
import com.priravik.shared.feature.shared_intercity.form.presentation.SharedIntercityFormNews
import com.priravik.shared.feature.shared_intercity.form.presentation.SharedIntercityFormState
import com.priravik.shared.feature.shared_intercity.form.presentation.createSharedIntercityFormStore
import com.priravik.shared.feature.shared_intercity.form.presentation.isBackHandlingEnabled
import com.priravik.tea.Loadable
import com.priravik.tea.errorOrNull
import com.priravik.tea.isFailure
import com.priravik.tea.isLoading
import com.priravik.tea.isPending
import com.priravik.tea.bind
import com.priravik.tea.retainedStore
import coreres.R as CoreR
import app.ui.DialogFactory
import coreui.R as CoreUiR
import coreui.appComponent
import app.ui.FragmentNavKt
import coreui.resolveAppLocale
import coreui.toPersianDigits
import components.ComponentHolder
import domain.LocaleProvider
import formfields.AddressesField
import formfields.CarField
import formfields.CommentField
import formfields.DateTimeField
import formfields.PriceField
import formfields.SeatsField
import formfields.WheelRange
import formfields.address
import intercityargs.SharedIntercityFormFragmentArgs
import intercityformat.formatDate
import intercityformat.formatOrDefault
import intercityformat.formatPrice
import intercityformat.formatTime
import money.AmountFormatter
import safenavigation.navigateSafety
import com.priravik.driver.extensions.setupToolbar
import wheels.NumericWheelAdapter
import wheels.StringWheelAdapter
import wheels.TimeWheelAdapter
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

/**
 * Provides the fragment view and the submit button through MaterialButtonProvider; everything else
 * is private wiring between views and the store.
 */
class SharedIntercityFormFragment : Fragment(R.layout.fragment_shared_intercity_form),
    MaterialButtonProvider {

    /**
     * Navigation arguments where zero, negative or blank values mean that nothing was passed; see
     * getTripId and the store factory below.
     */
    private val args: SharedIntercityFormFragmentArgs by navArgs()

    // Resolved from the component map of the context or of the application
    private val waypointIntentFactory: WaypointIntentFactory by lazy(LazyThreadSafetyMode.NONE) {
        // Tries the fragment's context first and falls back to the application context; if neither
        // implements ComponentHolder, the first access throws.
        var context: Context = requireContext()
        if (context !is ComponentHolder) {
            context = context.applicationContext
            if (context !is ComponentHolder) {
                throw Exception("not found ${ComponentHolder::class.java}")
            }
        }
        // The provider map is keyed by class and its provider is invoked here, once per fragment
        // instance because of the lazy delegate.
        val component = (context as ComponentHolder).componentProviders()[WaypointIntentFactory::class.java]?.invoke()
        // Also throws when the key is absent, because a null component fails the type check.
        if (component !is WaypointIntentFactory) {
            throw Exception("$component is not ${WaypointIntentFactory::class.java}")
        }
        component
    }

    /**
     * Each optional argument is turned into null unless it is set: non-positive date, seat count,
     * car id and price become null, and a blank comment becomes null. For example, seatsCount 0
     * reaches the store as null, while price 150 reaches it as 150.0.
     */
    private val store by retainedStore {
        createSharedIntercityFormStore(
            this,
            getTripId(),
            args.from,
            args.to,
            args.date.takeIf { it > 0L },
            args.seatsCount.takeIf { it > 0 },
            args.carId.takeIf { it > 0L },
            args.price.takeIf { it > 0 }?.toDouble(),
            args.comment.takeUnless { it.isBlank() }
        )
    }

    /**
     * Binds to the layout already inflated by the Fragment constructor, so it can only be read
     * while the view exists.
     */
    private val binding by viewBinding { FragmentSharedIntercityFormBinding.bind(requireView()) }

    /**
     * Built once per fragment from the app's amount format string and used by renderPrice for the
     * total.
     */
    private val amountFormatter by lazy {
        AmountFormatter(requireContext().getString(CoreR.string.app_format_amount))
    }

    /**
     * Starts disabled; render sets isEnabled from state on every frame. While it is enabled,
     * system back is turned into a BackPressed action so the store decides whether to close.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            store.accept(SharedIntercityFormAction.Ui.BackPressed)
        }
    }

    /**
     * Picker layouts are inflated without a parent, because each one becomes the content view of
     * its dialog.
     */
    private val carPickerBinding by viewBinding {
        LayoutCarPickerBinding.inflate(LayoutInflater.from(requireContext()))
    }

    /**
     * Dialog fields are filled in by the setup methods and cleared in onDestroyView; while one is
     * null, updateDialog does nothing with it.
     */
    private var carPickerDialog: AlertDialog? = null

    private val seatsCountPickerBinding by viewBinding {
        LayoutSeatsCountPickerBinding.inflate(LayoutInflater.from(requireContext()))
    }

    private var seatsCountDialog: AlertDialog? = null

    private val datePickerBinding by viewBinding {
        LayoutDatePickerBinding.inflate(LayoutInflater.from(requireContext()))
    }

    private var datePickerDialog: AlertDialog? = null

    /**
     * Day and year adapters need ranges that only state provides, so renderDate creates them on
     * the first state that has a date picker; the month adapter has a fixed range and is made in
     * setupDateDialog.
     */
    private var dayAdapter: NumericWheelAdapter? = null

    private var monthAdapter: StringWheelAdapter? = null

    private var yearAdapter: NumericWheelAdapter? = null

    private val timePickerBinding by viewBinding {
        LayoutTimePickerBinding.inflate(LayoutInflater.from(requireContext()))
    }

    private var timePickerDialog: AlertDialog? = null

    /**
     * Created lazily by renderTime for the same reason as the date adapters.
     */
    private var minuteAdapter: TimeWheelAdapter? = null

    private var hourAdapter: TimeWheelAdapter? = null

    private val seatPricePickerBinding by viewBinding {
        LayoutSeatPricePickerBinding.inflate(LayoutInflater.from(requireContext()))
    }

    private var seatPriceDialog: AlertDialog? = null

    /**
     * Sends the field's full raw text on each edit; renderComment detaches it while it writes text
     * itself.
     */
    private val onCommentTextChanged: (String) -> Unit = {
        store.accept(SharedIntercityFormAction.Ui.TextChanged(binding.etComment.rawText))
    }

    /**
     * Shown as the origin address while no address data is loaded.
     */
    private val loadingMessage: String by lazy {
        getString(CoreR.string.sharedIntercity_form_loadingMessage)
    }

    /**
     * Shown as the destination address while it is not chosen.
     */
    private val emptyMessage: String by lazy {
        getString(CoreR.string.sharedIntercity_form_emptyMessage)
    }

    /**
     * Used as the placeholder value for the car and seat rows when they have nothing to show.
     */
    private val numberFormatSuffix: String by lazy {
        getString(CoreR.string.app_value_priceSuffix)
    }

    // Text that ends with a separator is still being typed and is sent as no value
    private val onAmountTextChanged: (String) -> Unit = {
        val rawText = seatPricePickerBinding.etPrice.rawText
            .takeUnless { text -> text.endsWith(".") || text.endsWith(",") }
        store.accept(SharedIntercityFormAction.Ui.AmountChanged(rawText?.toDoubleOrNull()))
    }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires;
     * each result goes to handleWaypointResult.
     */
    private val waypointLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleWaypointResult(it) }

    /**
     * Looked up by id in the shared core layout on each access instead of through the generated
     * binding.
     */
    private val progressView: BaseProgressIndicator<*>
        get() = binding.root.findViewById(CoreUiR.id.progress)

    private val toolbar: Toolbar
        get() = binding.root.findViewById(CoreUiR.id.toolbar)

    /**
     * Read from the app component on each access; used only while building the dialogs.
     */
    private val dialogFactory: DialogFactory
        get() = requireContext().appComponent.dialogFactory

    override val contentView: View
        get() = requireView()

    override val actionButton: MaterialButton
        get() = binding.btnUpdate

    /**
     * Listeners and dialogs are all set up before the store is bound. render calls updateDialog on
     * the dialog fields, so a dialog made after the first render would miss any show request in
     * that state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarNavigation()
        bindBackPressed()
        bindAddressClicks()
        setupCarSection()
        setupSeatsSection()
        setupDateSection()
        setupTimeSection()
        setupPriceSection()
        setupCarDialog()
        setupSeatsDialog()
        setupDateDialog()
        setupTimeDialog()
        setupPriceDialog()
        setupSubmitButton()

        // Bound to the view lifecycle, so render and handleNews only run while the view exists.
        store.bind(
            viewLifecycleOwner,
            ::render,
            ::handleNews
        )
    }

    /**
     * Dismisses every dialog so none outlives the view, and clears the fields so a recreated view
     * builds fresh dialogs around its new bindings.
     */
    override fun onDestroyView() {
        carPickerDialog?.dismiss()
        carPickerDialog = null
        seatsCountDialog?.dismiss()
        seatsCountDialog = null
        datePickerDialog?.dismiss()
        datePickerDialog = null
        timePickerDialog?.dismiss()
        timePickerDialog = null
        seatPriceDialog?.dismiss()
        seatPriceDialog = null
        super.onDestroyView()
    }

    /**
     * A trip id selects the edit title, and its absence selects the add title. The toolbar arrow
     * sends the same BackPressed as system back.
     */
    private fun setupToolbarNavigation() {
        toolbar.setupToolbar(
            title = getString(
                if (getTripId() == null) {
                    CoreR.string.sharedIntercity_form_addTitle
                } else {
                    CoreR.string.sharedIntercity_form_editTitle
                }
            ),
            navigationClickListener = { store.accept(SharedIntercityFormAction.Ui.BackPressed) }
        )
    }

    /**
     * Registered with the view lifecycle owner, so the callback is removed when the view is
     * destroyed.
     */
    private fun bindBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * Clicks only report which address was tapped; the store replies with OpenWaypoint news when
     * the picker should open.
     */
    private fun bindAddressClicks() {
        binding.fromAddress.setOnClickListener {
            store.accept(SharedIntercityFormAction.Ui.FromAddressClick)
        }
        binding.toAddress.setOnClickListener {
            store.accept(SharedIntercityFormAction.Ui.ToAddressClick)
        }
        binding.viaAddress.setOnClickListener {
            store.accept(SharedIntercityFormAction.Ui.ViaAddressClick)
        }
    }

    /**
     * Each section row sets its title and reports clicks; opening a dialog is left to the store
     * through the state flag read in render.
     */
    private fun setupCarSection() {
        binding.carRow.tvTitle.setText(CoreR.string.sharedIntercity_form_carPickerTitle)
        binding.carRow.root.setOnClickListener {
            store.accept(SharedIntercityFormAction.Ui.CarClick)
        }
    }

    private fun setupSeatsSection() {
        binding.seatsRow.tvTitle.setText(CoreR.string.sharedIntercity_form_seatsTitle)
        binding.seatsRow.root.setOnClickListener {
            store.accept(SharedIntercityFormAction.Ui.SeatsClick)
        }
    }

    private fun setupDateSection() {
        binding.dateRow.tvTitle.setText(CoreR.string.app_picker_chooseDate_title)
        binding.dateRow.root.setOnClickListener {
            store.accept(SharedIntercityFormAction.Ui.DateClick)
        }
    }

    private fun setupTimeSection() {
        binding.timeRow.tvTitle.setText(CoreR.string.sharedIntercity_form_timeTitle)
        binding.timeRow.root.setOnClickListener {
            store.accept(SharedIntercityFormAction.Ui.TimeClick)
        }
    }

    private fun setupPriceSection() {
        binding.priceRow.tvTitle.setText(CoreR.string.sharedIntercity_form_priceTitle)
        binding.priceRow.root.setOnClickListener {
            store.accept(SharedIntercityFormAction.Ui.PriceClick)
        }
    }

    /**
     * Cancel and dismiss both send CarDismiss so that state clears its visibility flag whatever
     * closed the dialog. If the flag stayed set, the next render would find the dialog hidden but
     * wanted, and updateDialog would show it again.
     */
    private fun setupCarDialog() {
        carPickerDialog = dialogFactory.createDialog(
            requireContext(),
            requireContext().getString(CoreR.string.sharedIntercity_form_selectTitle),
            carPickerBinding.root,
            requireContext().getString(CoreR.string.app_action_ok),
            {
                store.accept(SharedIntercityFormAction.Ui.CarConfirm)
            },
            requireContext().getString(CoreR.string.app_action_cancel),
            {
                store.accept(SharedIntercityFormAction.Ui.CarDismiss)
            },
            {
                store.accept(SharedIntercityFormAction.Ui.CarDismiss)
            }
        )
    }

    private fun setupSeatsDialog() {
        // Reads the number currently shown and sends it plus or minus one. No bounds are applied
        // here, and text that does not parse makes the click do nothing.
        seatsCountPickerBinding.minus.setOnClickListener {
            seatsCountPickerBinding.count.text.toString().toIntOrNull()?.let {
                store.accept(SharedIntercityFormAction.Ui.SeatsChanged(it - 1))
            }
        }
        seatsCountPickerBinding.plus.setOnClickListener {
            seatsCountPickerBinding.count.text.toString().toIntOrNull()?.let {
                store.accept(SharedIntercityFormAction.Ui.SeatsChanged(it + 1))
            }
        }
        seatsCountDialog = dialogFactory.createDialog(
            requireContext(),
            requireContext().getString(CoreR.string.sharedIntercity_form_selectTitle),
            seatsCountPickerBinding.root,
            requireContext().getString(CoreR.string.app_action_ok),
            {
                store.accept(SharedIntercityFormAction.Ui.SeatsConfirm)
            },
            requireContext().getString(CoreR.string.app_action_cancel),
            {
                store.accept(SharedIntercityFormAction.Ui.SeatsDismiss)
            },
            {
                store.accept(SharedIntercityFormAction.Ui.SeatsDismiss)
            }
        )
    }

    private fun setupDateDialog() {
        // The month wheel always covers array indices 0 to 11 of the months array; renderDate
        // narrows it with setRange.
        monthAdapter = StringWheelAdapter(
            requireContext(),
            resources.getStringArray(CoreR.array.app_array_months),
            0,
            11
        )
        datePickerBinding.month.viewAdapter = monthAdapter
        // Wheel listeners report wheel values, which render positions as offsets from each range's
        // minimum, and leave their meaning to the store.
        datePickerBinding.day.addChangingListener { _, _, newValue ->
            store.accept(SharedIntercityFormAction.Ui.DayChanged(newValue))
        }
        datePickerBinding.month.addChangingListener { _, _, newValue ->
            store.accept(SharedIntercityFormAction.Ui.MonthChanged(newValue))
        }
        datePickerBinding.year.addChangingListener { _, _, newValue ->
            store.accept(SharedIntercityFormAction.Ui.YearChanged(newValue))
        }
        // OK sends DateConfirm; cancel and outside dismissal both send DateCancel so the state
        // flag is cleared.
        datePickerDialog = dialogFactory.createDialog(
            requireContext(),
            getString(CoreR.string.app_picker_chooseDate_title),
            datePickerBinding.root,
            requireContext().getString(CoreR.string.app_action_ok),
            {
                store.accept(SharedIntercityFormAction.Ui.DateConfirm)
            },
            requireContext().getString(CoreR.string.app_action_cancel),
            {
                store.accept(SharedIntercityFormAction.Ui.DateCancel)
            },
            {
                store.accept(SharedIntercityFormAction.Ui.DateCancel)
            }
        )
    }

    private fun setupTimeDialog() {
        // The minute and hour wheels follow the same report-only pattern as the date wheels.
        timePickerBinding.minute.setDisableRightBorder(true)
        timePickerBinding.minute.addChangingListener { _, _, newValue ->
            store.accept(SharedIntercityFormAction.Ui.MinuteChanged(newValue))
        }
        timePickerBinding.hour.setDisableRightBorder(true)
        timePickerBinding.hour.addChangingListener { _, _, newValue ->
            store.accept(SharedIntercityFormAction.Ui.HourChanged(newValue))
        }
        // As with the other dialogs, both ways of closing send TimeDismiss so render won't reopen
        // it.
        timePickerDialog = dialogFactory.createDialog(
            requireContext(),
            getString(CoreR.string.sharedIntercity_form_timeTitle),
            timePickerBinding.root,
            requireContext().getString(CoreR.string.app_action_ok),
            {
                store.accept(SharedIntercityFormAction.Ui.TimeConfirm)
            },
            requireContext().getString(CoreR.string.app_action_cancel),
            {
                store.accept(SharedIntercityFormAction.Ui.TimeDismiss)
            },
            {
                store.accept(SharedIntercityFormAction.Ui.TimeDismiss)
            }
        )
    }

    private fun setupPriceDialog() {
        // The price text itself reaches the store through onAmountTextChanged, attached in
        // renderPrice; this dialog only confirms or cancels.
        seatPriceDialog = dialogFactory.createDialog(
            requireContext(),
            getString(CoreR.string.sharedIntercity_form_priceTitle),
            seatPricePickerBinding.root,
            requireContext().getString(CoreR.string.app_action_ok),
            {
                store.accept(SharedIntercityFormAction.Ui.PriceConfirm)
            },
            requireContext().getString(CoreR.string.app_action_cancel),
            {
                store.accept(SharedIntercityFormAction.Ui.PriceCancel)
            },
            {
                store.accept(SharedIntercityFormAction.Ui.PriceCancel)
            }
        )
    }

    private fun setupSubmitButton() {
        // The text shows create for a new trip and save for an existing one; both send the same
        // SubmitClick.
        val textRes = if (getTripId() == null) {
            CoreR.string.sharedIntercity_form_createButton
        } else {
            CoreR.string.sharedIntercity_form_saveButton
        }
        binding.btnUpdate.setText(textRes)
        binding.btnUpdate.setOnClickListener {
            store.accept(SharedIntercityFormAction.Ui.SubmitClick)
        }
    }

    private fun handleNews(news: SharedIntercityFormNews) {
        when (news) {
            is SharedIntercityFormNews.Close -> {
                // Back handling is turned off before navigation is cleared so the callback does
                // not catch the exit.
                backPressedCallback.isEnabled = false
                FragmentNavKt.clearActivityNavigation(this)
            }
            is SharedIntercityFormNews.Finish -> {
                // Hands news.message back under the request key "shared_intercity_form" before
                // popping, so the previous screen can read it from its fragment result listener.
                val bundle = Bundle()
                bundle.putString("bundle_key_message", news.message)
                setFragmentResult("shared_intercity_form", bundle)
                findNavController().navigateUp()
            }
            is SharedIntercityFormNews.Create -> {
                // Moves to the create flow with the "CREATE" argument.
                navigateSafety(SharedIntercityFormFragmentDirections.openCreateFlow("CREATE"))
            }
            is SharedIntercityFormNews.OpenWaypoint -> {
                // Opens the waypoint screen for the given waypoint and list position; the picked
                // value comes back through waypointLauncher.
                waypointLauncher.launch(
                    waypointIntentFactory.createWaypointIntent(
                        requireContext(),
                        news.waypoint,
                        news.position
                    )
                )
            }
        }
    }

    private fun render(state: SharedIntercityFormState) {
        // Re-evaluated each time, so back interception follows the current state.
        backPressedCallback.isEnabled = state.isBackHandlingEnabled()
        // A failed load hides the form, shows the error container and skips the rest, so fields
        // and dialogs keep their last drawn state.
        if (state.loading.isFailure()) {
            binding.vFormContent.isVisible = false
            binding.rlErrorContainer.isVisible = true
            return
        }
        // The form stays hidden while loading is pending, and the progress bar covers both the
        // initial load and saving.
        binding.vFormContent.isVisible = !state.loading.isPending()
        progressView.isVisible = state.loading.isLoading() || state.saving.isLoading()
        // A save error is handled once, then ErrorShown is sent so the store can clear it;
        // otherwise every later render would report the same error again.
        val error = state.saving.errorOrNull()
        if (error != null) {
            requireContext().appComponent.errorHandler.handle(error)
            store.accept(SharedIntercityFormAction.Ui.ErrorShown)
        }
        // The scrim covers the form during saving so it can't be edited mid-request.
        binding.vContentScrim.isVisible = state.saving.isLoading()
        // Seat counts are formatted with the locale from state rather than the device default.
        val numberFormat = NumberFormat.getInstance(state.locale.locale)
        renderAddresses(state.addresses)
        renderCars(state.cars)
        renderSeats(state.seats, numberFormat, state.locale)
        renderDate(state.dateTime, state.locale)
        // The origin waypoint is passed so the time picker can name its city.
        renderTime(state.dateTime, state.locale, state.addresses.data?.from)
        renderPrice(state.price, state.currency)
        renderComment(state.comment)
    }

    /**
     * When no address data is loaded, all three address views are disabled. The origin shows the
     * loading text and the destination shows the empty text until each has an address.
     */
    private fun renderAddresses(field: Loadable<AddressesField>) {
        val value = field.data
        binding.fromAddress.isEnabled = value != null && !value.isReadOnly
        binding.fromAddress.text = value?.from?.address ?: loadingMessage
        binding.toAddress.isEnabled = value != null && !value.isReadOnly
        binding.toAddress.text = value?.to?.address ?: emptyMessage
        binding.viaAddress.isEnabled = value != null && !value.isReadOnly
        // The address error follows the field's hasError flag and is hidden while data is missing.
        binding.tvAddressError.isVisible = value != null && value.hasError
        binding.tvAddressError.isVisible = value != null && value.hasError
    }

    private fun renderCars(field: Loadable<CarField>) {
        val value = field.data
        // The row shows the selected car, while the dialog below marks the checked car; these are
        // separate fields in CarField.
        binding.carRow.tvValue.text = value?.selected?.name ?: numberFormatSuffix
        binding.carRow.root.isEnabled = value != null && !value.isReadOnly
        // Radio buttons are rebuilt only when the dialog goes from hidden to shown, because onShow
        // runs only on that change. While the dialog stays open, new options or checks are not
        // redrawn here.
        carPickerDialog.updateDialog(value != null && value.isDialogVisible) {
            carPickerBinding.radioGroup.removeAllViews()
            field.data?.options?.forEach { option ->
                val radioButton = LayoutInflater.from(requireContext())
                    .inflate(
                        R.layout.layout_car_radio_button,
                        carPickerBinding.radioGroup,
                        false
                    ) as AppCompatRadioButton
                radioButton.apply {
                    // Each button gets a fresh id so the RadioGroup can track which one is
                    // checked.
                    id = View.generateViewId()
                    text = option.name
                    isChecked = field.data?.checked?.id == option.id
                    setOnClickListener {
                        store.accept(SharedIntercityFormAction.Ui.CarOptionSelected(option))
                    }
                }
                carPickerBinding.radioGroup.addView(radioButton)
            }
        }
        // The error text and its visibility both come from errorRes, so a null errorRes hides the
        // line.
        binding.carRow.tvError.text = value?.errorRes?.let { requireContext().getString(it) }
        binding.carRow.tvError.isVisible = value?.errorRes != null
    }

    private fun renderSeats(field: Loadable<SeatsField>, format: NumberFormat, locale: LocaleProvider) {
        val value = field.data
        // Shows the chosen count in the state's locale, or the placeholder when there is none.
        binding.seatsRow.tvValue.text = formatOrDefault(format, value?.seatsCount, numberFormatSuffix)
        binding.seatsRow.root.isEnabled = value != null && !value.isReadOnly
        seatsCountDialog.updateDialog(value != null && value.isDialogVisible)
        // The picker shows pendingCount, or 4 when no data is loaded. In RTL locales the digits
        // are converted with toPersianDigits before display.
        val count = (value?.pendingCount ?: 4).toString()
        seatsCountPickerBinding.count.text = if (locale.isRtl) count.toPersianDigits() else count
    }

    private fun renderDate(field: Loadable<DateTimeField>, locale: LocaleProvider) {
        val value = field.data
        // Without data, the row shows the current date.
        val calendar = value?.calendar ?: Calendar.getInstance()
        binding.dateRow.tvValue.text = formatDate(requireContext(), calendar, locale)
        binding.dateRow.root.isEnabled = value != null && !value.isReadOnly
        val picker = value?.datePicker
        if (picker != null) {
            // Adapters are made on the first state that has a picker and reused afterwards; only
            // their ranges change.
            if (dayAdapter == null || yearAdapter == null) {
                setupDateAdapters(picker.day, picker.year, locale)
            }
            // Each wheel gets its range, then its position as an offset from the minimum, then an
            // invalidate. For example, days 1 to 31 with current 15 put the wheel on item 14.
            dayAdapter?.setRange(picker.day.min, picker.day.max)
            datePickerBinding.day.currentItem = picker.day.current - picker.day.min
            dayAdapter?.notifyDataInvalidatedEvent()
            datePickerBinding.day.postInvalidate()
            monthAdapter?.setRange(picker.month.min, picker.month.max)
            datePickerBinding.month.currentItem = picker.month.current - picker.month.min
            monthAdapter?.notifyDataInvalidatedEvent()
            datePickerBinding.month.postInvalidate()
            yearAdapter?.setRange(picker.year.min, picker.year.max)
            datePickerBinding.year.currentItem = picker.year.current
            yearAdapter?.notifyDataInvalidatedEvent()
            datePickerBinding.year.postInvalidate()
        }
        // Shown or hidden only after the wheels hold the new ranges, so an opening dialog starts
        // on the right values.
        datePickerDialog.updateDialog(value != null && value.isDateDialogVisible)
    }

    /**
     * Binds the new adapters to the wheels once; renderDate later updates their ranges in place.
     */
    private fun setupDateAdapters(day: WheelRange<Int>, year: WheelRange<Int>, locale: LocaleProvider) {
        dayAdapter = NumericWheelAdapter(requireContext(), day.min, day.max, locale)
        datePickerBinding.day.viewAdapter = dayAdapter
        yearAdapter = NumericWheelAdapter(requireContext(), year.min, year.max, locale)
        datePickerBinding.year.viewAdapter = yearAdapter
    }

    private fun renderTime(field: Loadable<DateTimeField>, locale: LocaleProvider, waypoint: Waypoint?) {
        val value = field.data
        val calendar = value?.calendar ?: Calendar.getInstance()
        binding.timeRow.tvValue.text = formatTime(calendar, locale)
        binding.timeRow.root.isEnabled = value != null && !value.isReadOnly
        // The place label uses the origin city's name and is hidden when there is no city.
        val placeName = waypoint?.city?.name
        timePickerBinding.tvPlace.text = String.format(
            locale.locale.resolveAppLocale(),
            getString(CoreR.string.sharedIntercity_form_placeTitle),
            placeName
        )
        timePickerBinding.tvPlace.isVisible = placeName != null
        val picker = value?.timePicker
        if (picker != null) {
            // Created on the first state that has a time picker, like the date adapters.
            if (minuteAdapter == null || hourAdapter == null) {
                setupTimeAdapters(picker.minute, picker.hour, locale)
            }
            minuteAdapter?.setRange(picker.minute.min, picker.minute.max)
            // Minutes are listed in steps of five
            timePickerBinding.minute.currentItem = (picker.minute.current - picker.minute.min) / 5
            minuteAdapter?.notifyDataInvalidatedEvent()
            timePickerBinding.minute.postInvalidate()
            // A wheel wraps around only when its range starts at zero; a range cut short at the
            // bottom stops at its ends.
            timePickerBinding.minute.isCyclic = picker.minute.min == 0
            hourAdapter?.setRange(picker.hour.min, picker.hour.max)
            timePickerBinding.hour.currentItem = picker.hour.current - picker.hour.min
            hourAdapter?.notifyDataInvalidatedEvent()
            timePickerBinding.hour.postInvalidate()
            // The same rule applies to hours: a start at zero means the full day and a cyclic
            // wheel.
            timePickerBinding.hour.isCyclic = picker.hour.min == 0
        }
        // The time error is taken from the same DateTimeField and shown under the time row.
        timePickerDialog.updateDialog(value != null && value.isTimeDialogVisible)
        binding.timeRow.tvError.text = value?.errorRes?.let { requireContext().getString(it) }
        binding.timeRow.tvError.isVisible = value?.errorRes != null
    }

    /**
     * The minute adapter steps by 5 and the hour adapter by 1, matching the division by five in
     * renderTime.
     */
    private fun setupTimeAdapters(minute: WheelRange<Int>, hour: WheelRange<Int>, locale: LocaleProvider) {
        minuteAdapter = TimeWheelAdapter(requireContext(), minute.min, minute.max, locale, 5)
        timePickerBinding.minute.viewAdapter = minuteAdapter
        hourAdapter = TimeWheelAdapter(requireContext(), hour.min, hour.max, locale, 1)
        timePickerBinding.hour.viewAdapter = hourAdapter
    }

    private fun renderPrice(field: Loadable<PriceField>, currency: String) {
        val value = field.data
        // Amounts are formatted with English rules and two decimals, so 12.5 becomes "12.50" with
        // a dot separator in every locale.
        val totalText = value?.total?.let { String.format(Locale.ENGLISH, "%.2f", it) }
        binding.priceRow.tvValue.text = formatPrice(amountFormatter, requireContext(), totalText, currency)
        binding.priceRow.root.isEnabled = value != null && !value.isReadOnly
        val seatPriceText = value?.seatPrice?.let { String.format(Locale.ENGLISH, "%.2f", it) }
        // The field is rewritten only when its text differs from state, with the listener detached
        // so the write is not sent back as an AmountChanged. Rewriting on every render would also
        // move the cursor while the user types.
        if (!seatPricePickerBinding.etPrice.rawText.contentEquals(seatPriceText ?: "")) {
            seatPricePickerBinding.etPrice.setTextChangedListener(null)
            seatPricePickerBinding.etPrice.setText(seatPriceText ?: "")
            seatPricePickerBinding.etPrice.setTextChangedListener(onAmountTextChanged)
        }
        // The error line under the price row follows errorRes as in the other rows.
        seatPriceDialog.updateDialog(value != null && value.isDialogVisible)
        binding.priceRow.tvError.text = value?.errorRes?.let { requireContext().getString(it) }
        binding.priceRow.tvError.isVisible = value?.errorRes != null
    }

    private fun renderComment(field: Loadable<CommentField>) {
        val value = field.data
        // Follows the same rule as the price field: text is written only when it differs from
        // state, and the listener is off during the write so it does not come back as TextChanged.
        binding.tilComment.isEnabled = value != null && !value.isReadOnly
        if (!(binding.etComment.rawText contentEquals value?.text)) {
            binding.etComment.setTextChangedListener(null)
            binding.etComment.setText(value?.text ?: "")
            binding.etComment.setTextChangedListener(onCommentTextChanged)
        }
    }

    private fun getTripId(): Long? {
        // Zero or negative means no trip, which puts the screen in create mode.
        return args.tripId.takeIf { it > 0L }
    }

    /**
     * Shows a dialog only when state wants it and it is hidden, and dismisses it only when it is
     * showing and state does not want it. onShow runs just after a real show, and a null receiver
     * falls to the no-op branch.
     */
    private fun AlertDialog?.updateDialog(visible: Boolean, onShow: () -> Unit = {}) {
        when {
            this?.isShowing == false && visible -> {
                show()
                onShow()
            }
            this?.isShowing == true && !visible -> dismiss()
            else -> Unit
        }
    }

    private fun handleWaypointResult(result: ActivityResult) {
        // Only a successful result is read; a cancelled picker leaves state untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val waypoint: Waypoint? = if (data != null) {
                // From API 33 the typed lookup is used; older versions read an untyped Parcelable
                // and cast it safely, so a wrong type becomes null.
                if (Build.VERSION.SDK_INT >= 33) {
                    data.getParcelableExtra("extra_waypoint", Waypoint::class.java)
                } else {
                    data.getParcelableExtra<Parcelable>("extra_waypoint") as? Waypoint
                }
            } else {
                null
            }
            // -1 is the default when no position was sent, so a result counts only when it carries
            // both a waypoint and a position of 0 or more.
            val position = result.data?.getIntExtra("extra_position", -1)
            if (waypoint != null && position != null && position.takeIf { it > -1 } != null) {
                store.accept(SharedIntercityFormAction.Ui.WaypointSelected(waypoint, position))
            }
        }
    }

    companion object
}
