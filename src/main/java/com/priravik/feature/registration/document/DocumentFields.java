/*
 * Maps the document form's text fields to the keys the view model and the date picker results use
 * as field names, so errors and entered values can be matched to views by key. layouts and inputs
 * build a new map from the binding on each call, with the same keys in the same order.
 */
package com.priravik.feature.registration.document;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.priravik.feature.registration.impl.databinding.FragmentEnterDocumentBinding;

import java.util.LinkedHashMap;
import java.util.Map;

/** The document form's entered fields by the server's field key: their layouts and inputs. */
public final class DocumentFields {
    /**
     * The class holds only static helpers and is never instantiated.
     */
    private DocumentFields() {
    }

    public static Map<String, TextInputLayout> layouts(FragmentEnterDocumentBinding binding) {
        // LinkedHashMap keeps the order the fields are put in, so a caller walking the map meets
        // them in this order.
        Map<String, TextInputLayout> layouts = new LinkedHashMap<>();
        layouts.put("number", binding.numberLayout);
        layouts.put("series", binding.seriesLayout);
        layouts.put("issuer", binding.issuerLayout);
        layouts.put("issueDate", binding.issueDateLayout);
        layouts.put("expiryDate", binding.expiryDateLayout);
        layouts.put("nationality", binding.nationalityLayout);
        layouts.put("birthDate", binding.birthDateLayout);
        return layouts;
    }

    public static Map<String, EditText> inputs(FragmentEnterDocumentBinding binding) {
        Map<String, EditText> inputs = new LinkedHashMap<>();
        inputs.put("number", binding.numberInput);
        inputs.put("series", binding.seriesInput);
        inputs.put("issuer", binding.issuerInput);
        inputs.put("issueDate", binding.issueDateInput);
        inputs.put("expiryDate", binding.expiryDateInput);
        inputs.put("nationality", binding.nationalityInput);
        inputs.put("birthDate", binding.birthDateInput);
        return inputs;
    }
}
