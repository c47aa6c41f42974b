/*
 * Screen for creating or editing one auto-assign filter: a name field, a color picker and a list
 * of filter options, all driven by EditFilterViewModel. The activity sends user input to the view
 * model and draws the view model's observable values back into the views. Set and Coordinate
 * options open another screen for their value: the option's code is kept in pendingOptionCode
 * until onActivityResult passes the returned value to viewModel.setValue. Time options open a time
 * picker, and any other option type is set straight from the clicked item. onPostCreate must wire
 * the views and observers before it calls viewModel.load.
 */
package com.priravik.driver.feature.autoassignfilters.editfilter

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.priravik.R
import com.priravik.driver.common.ui.DividerDecoration
import com.priravik.driver.common.ui.ToastUtils
import com.priravik.driver.domain.model.FilterOption
import com.priravik.driver.exceptions.EmptyOptionsException
import com.priravik.driver.error.ErrorMessageChecker
import com.priravik.driver.feature.address.AddressSearchActivity
import com.priravik.driver.feature.autoassignfilters.editfilter.adapter.OptionsAdapter
import com.priravik.driver.feature.autoassignfilters.optionitems.SelectOptionItemsActivity
import com.priravik.driver.messages.showMessage
import com.priravik.driver.responses.WaypointResponse
import com.priravik.driver.ui.activities.BaseActivity
import com.priravik.driver.util.ActivityLauncher
import com.priravik.driver.util.ActivityUtils
import com.priravik.driver.util.clear
import com.priravik.driver.util.hide
import com.priravik.driver.util.observe
import com.priravik.driver.util.onTextChanged
import com.priravik.driver.util.setOnClick
import com.priravik.driver.util.show
import com.priravik.driver.widget.control.ColorPickerView
import com.priravik.driver.widget.palette.DefaultColorPalette
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class EditFilterActivity : BaseActivity() {

    // Code of the option that waits for a result from another screen.
    private var pendingOptionCode: String? = null

    /**
     * The factory reads filterId and readOnly from the intent, but ViewModelProvider keeps one
     * view model per activity scope, so these arguments are used only when no instance exists yet,
     * such as after a rotation.
     */
    private val viewModel: EditFilterViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return EditFilterViewModel(
                        filterId = filterId,
                        isReadOnly = readOnly
                ) as T
            }
        }).get(EditFilterViewModel::class.java)
    }

    /**
     * The click listener expects each clicked item's tag to hold the option paired with its
     * current value.
     */
    private val optionsAdapter = OptionsAdapter().apply {
        mode = OptionsAdapter.MODE_DEFAULT
        setColorPalette(DefaultColorPalette.PALETTE)
        setOnOptionClickListener {
            onOptionSelected(it.tag as Pair<FilterOption, String?>)
        }
    }

    /**
     * -1 is the fallback when the extra is absent, and updateTitle treats -1 as creating a new
     * filter rather than editing one.
     */
    private val filterId: Int by lazy {
        intent.getIntExtra("filter_id", -1)
    }

    private val readOnly: Boolean by lazy {
        intent.getBooleanExtra("read_only", false)
    }

    /**
     * These getters call findViewById on every access rather than caching the view.
     */
    private val ietFilterName: TextInputEditText
        get() = findViewById(R.id.ietFilterName)
    private val tilFilterName: TextInputLayout
        get() = findViewById(R.id.tilFilterName)
    private val cpvFilterColor: ColorPickerView
        get() = findViewById(R.id.cpvFilterColor)
    private val rvFilterOptions: RecyclerView
        get() = findViewById(R.id.rvFilterOptions)
    private val btnSaveFilter: Button
        get() = findViewById(R.id.btnSaveFilter)
    private val svContent: NestedScrollView
        get() = findViewById(R.id.svContent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_edit_filter)
    }

    /**
     * Runs after onCreate has set the layout, so the views can be found here; observers are
     * registered before load so that loaded values reach the views.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        updateTitle()
        ietFilterName.onTextChanged {
            tilFilterName.error = null
        }
        cpvFilterColor.colorPickedListener = { position, _ ->
            viewModel.onColorPicked(position)
        }
        setupRecyclerView()
        setupSaveButton()
        observeViewModel()
        viewModel.load()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result returns here and leaves pendingOptionCode set.
        if (resultCode != Activity.RESULT_OK) return
        // Request code 3 is handled as a selected-ids result and 250 as a waypoint result; both
        // treat data as non-null.
        when(requestCode) {
            3 -> onSelectedIdsResult(data!!)
            250 -> onWaypointResult(data!!)
        }
    }
    
    /**
     * An EmptyOptionsException closes the screen only while the adapter has no options to show;
     * other errors that carry a message appear as a message anchored to the save button.
     */
    override fun onError(e: Exception) {
        when {
            isEmptyOptionsError(e) -> {
                super.onError(e)
                ActivityUtils.close(this)
            }
            ErrorMessageChecker.hasMessage(e) -> btnSaveFilter.showMessage(e.message!!)
            else -> super.onError(e)
        }
    }

    private fun isEmptyOptionsError(e: Exception): Boolean {
        return e is EmptyOptionsException && optionsAdapter.currentItems.isNullOrEmpty()
    }

    private fun updateTitle() {
        toolbarHelper.setTitle(
                getString(
                        if (filterId != -1) R.string.edit_auto_assign_filter_title
                        else R.string.create_auto_assign_filter_title
                )
        )
    }

    /**
     * Nested scrolling is off so the list scrolls together with the surrounding NestedScrollView
     * instead of on its own.
     */
    private fun setupRecyclerView() = rvFilterOptions.apply {
        adapter = this@EditFilterActivity.optionsAdapter
        itemAnimator = null
        addItemDecoration(DividerDecoration(context, R.drawable.divider_flat, 2))
        isNestedScrollingEnabled = false
    }

    private fun observeViewModel() {
        observe(viewModel.errors, ::onError)
        observe(viewModel.progress, ::showProgress)
        // While busy, the name field and the color picker ignore input.
        observe(viewModel.busy) {
            ietFilterName.isEnabled = !it
            cpvFilterColor.isEnabled = !it
        }
        observe(viewModel.name, ietFilterName::setText)
        observe(viewModel.colors, cpvFilterColor::setColors)
        observe(viewModel.selectedColorPos) { it?.let(cpvFilterColor::setSelectedColorPos) }
        observe(viewModel.options) {
            // The adapter gets a new list on every emission rather than the view model's own
            // collection.
            optionsAdapter.submitList(it.toList())
        }
        observe(viewModel.canSave, btnSaveFilter::setEnabled)
        observe(viewModel.saveButtonVisible) {
            if (it) btnSaveFilter.show() else btnSaveFilter.hide()
        }
        // Scrolls to the top so the name field and its error text are visible, then moves focus to
        // that field.
        observe(viewModel.nameError) {
            svContent.fullScroll(View.FOCUS_UP)
            tilFilterName.error = getString(R.string.edit_filter_enter_name_error)
            tilFilterName.clear()
            tilFilterName.requestFocus()
        }
        observe(viewModel.selectOptionsHint) {
            ToastUtils.show(
                    context = this,
                    text = R.string.edit_filter_select_options,
                    long = false
            )
        }
        observe(viewModel.keyboardHideRequests) {
            ActivityUtils.closeKeyboard(this)
        }
    }

    private fun setupSaveButton() {
        btnSaveFilter.setOnClick {
            viewModel.save(
                    name = ietFilterName.text.toString(),
                    color = cpvFilterColor.selectedColor
            )
        }
    }

    private fun onSelectedIdsResult(data: Intent) {
        // The extra may be null, and null is passed on to the view model as the value.
        val selectedIds = data.getStringExtra("selected_ids")
        pendingOptionCode?.let {
            viewModel.setValue(it, selectedIds)
        }
        // Cleared even when no option was waiting, so a later result cannot reach an earlier
        // option.
        pendingOptionCode = null
    }
    
    private fun onWaypointResult(data: Intent) {
        pendingOptionCode?.let {
            // The value is stored as latitude and longitude joined by a colon; for example 55.75
            // and 37.61 give "55.75:37.61".
            data.getParcelableExtra<WaypointResponse>("extra_waypoint")?.let { waypoint ->
                "${waypoint.latitude}:${waypoint.longitude}".let { coords ->
                    viewModel.setValue(it, coords)
                    // Cleared only once a waypoint arrived; a result without the extra leaves the
                    // option waiting.
                    pendingOptionCode = null
                }
            }
        }
    }
    
    /**
     * The value from the pair is used only for option types that need no picker or other screen.
     */
    private fun onOptionSelected(pair: Pair<FilterOption, String?>) {
        val (option, value) = pair
        when(option.type) {
            FilterOption.Type.Time -> showTimePicker(option)
            FilterOption.Type.Set -> {
                pendingOptionCode = option.code
                SelectOptionItemsActivity.start(this, option)
            }
            FilterOption.Type.Coordinate -> {
                pendingOptionCode = option.code
                AddressSearchActivity.openFrom(this)
            }
            else -> viewModel.setValue(option.code, value)
        }
    }

    private fun showTimePicker(option: FilterOption) {
        // A missing value falls back to 00:00; the elvis applies to the whole pair, because infix
        // to binds tighter than ?:.
        val (hour, minute) = parseTimeToPair(option.value) ?: 0 to 0

        ActivityUtils.closeKeyboard(this)
        val listener = TimePickerDialog.OnTimeSetListener { view, h, m ->
            if (!view.isShown) return@OnTimeSetListener

            // Zero-pads both parts in 24-hour form; for example hour 9 and minute 5 become
            // "09:05".
            val time = "%02d:%02d".format(h, m)
            viewModel.setValue(option.code, time)
        }

        TimePickerDialog(this, listener, hour, minute, true).run {
            // Relabels the negative button and passes the dialog itself as its click handler, so
            // pressing it goes through the dialog's own handling.
            setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    getString(R.string.Cancel),
                    this
            )
            show()
        }
    }

    /**
     * Reads the value as 24-hour "HH:mm" text; for example "07:30" becomes 7 to 30, and null input
     * returns null.
     */
    private fun parseTimeToPair(time: String?): Pair<Int, Int>? {
        time ?: return null
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        val date = sdf.parse(time) ?: return null
        val cal = Calendar.getInstance().also {
            it.time = date
        }
        return cal.get(Calendar.HOUR_OF_DAY) to cal.get(Calendar.MINUTE)
    }

    companion object {

        /**
         * Starts the screen for a result with request code 1, so the calling activity gets the
         * outcome in its own onActivityResult.
         */
        fun start(activity: Activity, filterId: Int?, readOnly: Boolean = false) {
            activity.startActivityForResult(
                    ActivityLauncher.createIntent(
                            activity,
                            EditFilterActivity::class.java,
                            "filter_id" to filterId,
                            "read_only" to readOnly
                    ),
                    1
            )
        }
    }
}
