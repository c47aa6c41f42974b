/*
 * Serves two screens from one class. Built with the document form, it renders the form's state or
 * makes its view model; built with the document confirmation, it shows the confirmed number or
 * makes that view model. Each constructor leaves the other screen's fragment field null, and
 * invoke branches first on which field is set and then on the kind, so kinds 0 and 1 mean
 * different things for each screen. Renders return Unit because the Kotlin function type must
 * yield a value.
 */
package com.priravik.feature.registration;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.priravik.R;
import com.priravik.feature.registration.confirm_document.ConfirmDocumentFragment;
import com.priravik.feature.registration.confirm_document.ConfirmDocumentFragmentArgs;
import com.priravik.feature.registration.confirm_document.ConfirmDocumentViewModel;
import com.priravik.feature.registration.document.DocumentFields;
import com.priravik.feature.registration.document.DocumentNavigation;
import com.priravik.feature.registration.document.EnterDocumentFragment;
import com.priravik.feature.registration.document.EnterDocumentViewModel;
import com.priravik.feature.registration.impl.databinding.FragmentEnterDocumentBinding;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The document form's callbacks, by kind: 0 shows a state (the country, the document type, the fields of that type
 * with their labels and marks, a date field's icon opening the date picker), 1 makes the view model for the form's arguments;
 * for the document confirmation: 0 shows the number, 1 makes its view model.
 */
@SuppressWarnings("rawtypes")
public final class DocumentCallback implements Function1 {
    private final EnterDocumentFragment fragment;
    private final ConfirmDocumentFragment confirmFragment;
    private final int kind;

    public DocumentCallback(EnterDocumentFragment fragment, int kind) {
        this.fragment = fragment;
        this.confirmFragment = null;
        this.kind = kind;
    }

    public DocumentCallback(ConfirmDocumentFragment fragment, int kind) {
        this.fragment = null;
        this.confirmFragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // The confirmation field decides the branch; a callback built with the form has it null
        // and falls through to the form's kinds.
        if (confirmFragment != null) {
            return invokeConfirm(value);
        }
        switch (kind) {
            case 0:
                render((EnterDocumentViewModel.State) value);
                return Unit.INSTANCE;
            case 1:
                // The view model gets a repository built from the fragment's context and the
                // fragment's getViewModel() value, so the fragment must be attached when this
                // runs, or requireContext throws.
                return new EnterDocumentViewModel(RegistrationRemoteRepository.of(fragment.requireContext()),
                        fragment.getViewModel());
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    private Object invokeConfirm(Object value) {
        switch (kind) {
            case 0: {
                // The input follows the state only where they differ, so typing keeps its cursor.
                String document = ((ConfirmDocumentViewModel.State) value).getDocument();
                EditText input = confirmFragment.getBinding().documentInput;
                if (!document.equals(String.valueOf(input.getText()))) {
                    input.setText(document);
                }
                return Unit.INSTANCE;
            }
            case 1:
                return new ConfirmDocumentViewModel((ConfirmDocumentFragmentArgs) confirmFragment.viewModelDelegate.getValue());
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    private void render(EnterDocumentViewModel.State state) {
        FragmentEnterDocumentBinding binding = fragment.getBinding();
        binding.countryLayout.setHint((String) fragment.countryLabel.getValue());
        binding.countryInput.setText(state.getCountryName());
        binding.documentTypeLayout.setHint((String) fragment.documentTypeLabel.getValue());
        // When no document type is set yet, the field is cleared rather than given a title.
        binding.documentTypeInput.setText(state.getDocumentType() != null ? fragment.getDocumentTypeTitle(state.getDocumentType()) : null);
        Map<String, TextInputLayout> layouts = DocumentFields.layouts(binding);
        // Labels are paired with layouts by position, so this array's order must match the
        // iteration order of DocumentFields.layouts, and the array must hold at least as many
        // labels as there are layouts.
        String[] labels = {
                (String) fragment.numberLabel.getValue(), (String) fragment.seriesLabel.getValue(),
                (String) fragment.issuerLabel.getValue(), (String) fragment.issueDateLabel.getValue(),
                (String) fragment.expiryDateLabel.getValue(), (String) fragment.nationalityLabel.getValue(),
                (String) fragment.birthDateLabel.getValue()};
        int i = 0;
        for (Map.Entry<String, TextInputLayout> entry : layouts.entrySet()) {
            TextInputLayout layout = entry.getValue();
            layout.setHint(labels[i++]);
            // Only the fields of the current document type stay visible; the rest use GONE so they
            // leave no gap.
            layout.setVisibility(state.getFields().contains(entry.getKey()) ? View.VISIBLE : View.GONE);
            if (EnterDocumentViewModel.Companion.getDATE_FIELDS().contains(entry.getKey())) {
                // A date is typed, or picked on the date picker its icon opens.
                String field = entry.getKey();
                // These settings are reapplied on every render; the click listener replaces the
                // previous one rather than adding another.
                layout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
                layout.setEndIconDrawable(android.R.drawable.ic_menu_my_calendar);
                layout.setEndIconOnClickListener(v -> DocumentNavigation.openDatePicker(fragment, field, layout.getHint()));
            }
            EnterDocumentViewModel.Error error = state.getErrors().get(entry.getKey());
            // No error clears the message; REQUIRED shows the required text, and any other error
            // value shows the invalid-date text.
            layout.setError(error == null ? null
                    : fragment.getString(error == EnterDocumentViewModel.Error.REQUIRED
                    ? R.string.registration_field_required : R.string.registration_date_invalid));
        }
        // The fragment's editMode value turns the continue button into a save button.
        binding.continueButton.setText((Boolean) fragment.editMode.getValue()
                ? R.string.registration_save : R.string.registration_continue);
    }
}
