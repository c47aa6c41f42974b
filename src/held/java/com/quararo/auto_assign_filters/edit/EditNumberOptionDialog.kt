/*
 * Shows a dialog for editing one numeric filter option, which the caller passes in through the
 * fragment arguments. The view model publishes the option, and each emission refreshes the title,
 * the description or allowed range, the input format and the value. Each keystroke sends the
 * field's raw text back to the view model, and the apply and save buttons call its apply and save
 * actions. A save event closes the dialog. Any other dismissal reports a filter view once.
 */
package com.quararo.auto_assign_filters.edit

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.createSavedStateHandle
import com.priravik.driver.domain.model.FilterOption
import com.priravik.screen.auto_assign_filters_impl.databinding.FragmentEditNumberOptionBinding
import com.priravik.shared.feature.formated_edit_text.ui.FormatType
import com.priravik.viewmodel.extensions.viewModelExtrasFactory
import dialogs.BaseDialogFragment
import filters.EditFilterInteractor
import app.filter.edit.EditFilterViewModel
import formatting.NumberFormatter
import helpers.ErrorDisplay
import helpers.IntentFactory
import injection.getAppComponent
import layouts.AutoAssignFiltersLayouts
import app.resource.ids.ResIdGroupThree
import session.getUserComponent
import by.kirich1409.viewbindingdelegate.viewBinding
import viewhelpers.setOnImeAction

class EditNumberOptionDialog : BaseDialogFragment(AutoAssignFiltersLayouts.fragmentEditNumberOption) {
    /**
     * Makes sure that trackFilterView runs at most once per dialog instance, even if onDismiss is
     * called more than once.
     */
    private var dismissHandled = false

    // Cleared once the option has been saved, so closing the dialog does not report it again.
    private var notifyOnDismiss: Boolean = true

    /**
     * The saved-state handle is built from the creation extras, which for a fragment carry its
     * arguments bundle, so the "option" argument set in show is available to the view model.
     */
    private val viewModel by viewModelExtrasFactory { extras ->
        EditFilterViewModel(
            extras.createSavedStateHandle(),
            getAppComponent().filterRepository(),
            EditFilterInteractor(getUserComponent().filterService()),
        )
    }
    /**
     * The binding uses requireView, so it can only be used between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewBinding { FragmentEditNumberOptionBinding.bind(requireView()) }
    private val numberFormatter = NumberFormatter()

    companion object {
        fun show(activity: FragmentActivity, option: FilterOption) {
            EditNumberOptionDialog()
                .apply {
                    arguments = bundleOf("option" to option)
                }.show(activity.supportFragmentManager, "edit-number-option")
        }
    }

    /**
     * Decimal options go through numberFormatter, and other options are written as a plain integer
     * string, so an integer option with a minimum of 10 gives "10". A null bound gives null.
     */
    private fun formatLowerBound(option: FilterOption): String? =
        if (option.isDecimal) {
            option.minValue?.toDouble()?.let { numberFormatter.format(it) }
        } else {
            option.minValue?.toInt()?.toString()
        }

    private fun formatUpperBound(option: FilterOption): String? =
        if (option.isDecimal) {
            option.maxValue?.toDouble()?.let { numberFormatter.format(it) }
        } else {
            option.maxValue?.toInt()?.toString()
        }

    /**
     * Sends the keyboard's Done action through btnSave's click listener, so the keyboard and the
     * button use the same save path.
     */
    private fun clickConfirmButton() {
        binding.btnSave.performClick()
    }

    /**
     * Sends the field's unformatted raw text, not its displayed text, to the view model on every
     * change.
     */
    private fun onTextChanged(text: String) {
        val str = binding.etOptionValue.rawText
        viewModel.setFilterName(str)
    }

    private fun onEndIconClick(view: View) {
        viewModel.clearFilterName()
    }

    private fun onBButtonClick(view: View) {
        viewModel.applyFilter()
    }

    private fun onCButtonClick(view: View) {
        viewModel.saveFilter()
    }

    private fun showError(e: Exception) {
        ErrorDisplay.getErrorMessage(requireContext(), e)?.let {
            IntentFactory.showMessage(this, it)
        }
    }

    /**
     * Called when messageEvent fires.
     */
    private fun onSaved(unit: Unit) {
        notifyOnDismiss = false
        dismiss()
    }

    /**
     * The error slot stays enabled, and an empty string clears the message instead of hiding the
     * slot.
     */
    private fun updateErrorState(isError: Boolean) {
        binding.tilOptionValue
            .apply {
                isErrorEnabled = true
                error = if (isError) getString(ResIdGroupThree.valueError) else ""
            }
    }

    /**
     * Without a description, the range text is built from both formatted bounds.
     */
    private fun bindOption(option: FilterOption) {
        binding.tvTitle.text = option.title
        if (option.description.isNullOrBlank()) {
            binding.tvDescription.text =
                ErrorDisplay.formatRange(
                    requireContext(),
                    formatUpperBound(option),
                    formatLowerBound(option),
                    ResIdGroupThree.rangeFormat,
                    ResIdGroupThree.upperBoundFormat,
                    ResIdGroupThree.lowerBoundFormat,
                )
        } else {
            binding.tvDescription.text = option.description
        }
        binding.etOptionValue.formatType =
            if (option.isDecimal) {
                FormatType.Decimal()
            } else {
                FormatType.Integer
            }

        // Rewrites the field only when the value differs, so an emission that only repeats what
        // the user typed leaves the field alone. A null value is shown as an empty field.
        if (option.value != binding.etOptionValue.rawText) {
            binding.etOptionValue.rawText = option.value.orEmpty()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener once the view is gone, so later text callbacks cannot reach the
        // view model.
        binding.etOptionValue.setTextChangedListener(null)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.etOptionValue.setOnImeAction(EditorInfo.IME_ACTION_DONE) {
            clickConfirmButton()
        }

        binding.etOptionValue.setTextChangedListener { text ->
            onTextChanged(text)
        }

        binding.tilOptionValue.setEndIconOnClickListener { onEndIconClick(it) }

        binding.btnApply.setOnClickListener { onBButtonClick(it) }
        binding.btnSave.setOnClickListener { onCButtonClick(it) }

        // The observers are tied to the view lifecycle, so the events stop arriving when the view
        // is destroyed.
        viewModel.errorEvent.observe(viewLifecycleOwner) { showError(it) }
        viewModel.messageEvent.observe(viewLifecycleOwner) { onSaved(it) }
        viewModel.hasOptionError.observe(viewLifecycleOwner) { updateErrorState(it) }

        // The option is observed after the listeners are attached, so the first bind already
        // reaches the view model through the text listener.
        viewModel.option.observe(viewLifecycleOwner, ::bindOption)
    }

    /**
     * Closing the dialog without saving, for example with back or an outside tap, reports the
     * filter view once.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (notifyOnDismiss && !dismissHandled) {
            dismissHandled = true
            viewModel.trackFilterView()
        }
    }

}
