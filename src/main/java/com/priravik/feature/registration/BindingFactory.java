/*
 * Turns a fragment's already inflated view into the generated binding of one registration screen,
 * picked by the kind given at construction; it has the raw one-argument function shape that
 * PropertyDelegate takes as its binder.
 */
package com.priravik.feature.registration;

import androidx.fragment.app.Fragment;

import com.priravik.feature.registration.impl.databinding.FragmentConfirmChangeNumberBinding;
import com.priravik.feature.registration.impl.databinding.FragmentConfirmDocumentBinding;
import com.priravik.feature.registration.impl.databinding.FragmentDatePickerBinding;
import com.priravik.feature.registration.impl.databinding.FragmentEnterDocumentBinding;
import com.priravik.feature.registration.impl.databinding.FragmentRegistrationCountriesBinding;
import com.priravik.feature.registration.impl.databinding.FragmentRegistrationPlacesBinding;

import kotlin.jvm.functions.Function1;

/**
 * Binds a registration screen's view, by kind: 5 the number change, 6 the document confirmation, 7 the date picker, 8 the document form, 18 the countries, 19 the places.
 */
@SuppressWarnings("rawtypes")
public final class BindingFactory implements Function1 {
    /**
     * Fixed at construction, so the same factory always binds the same layout.
     */
    private final int kind;

    public BindingFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object fragment) {
        // The fragment's view must already exist, because requireView throws when there is none;
        // binding can only happen between the view's creation and its destruction.
        switch (kind) {
            case 5:
                return FragmentConfirmChangeNumberBinding.bind(((Fragment) fragment).requireView());
            case 6:
                return FragmentConfirmDocumentBinding.bind(((Fragment) fragment).requireView());
            case 7:
                return FragmentDatePickerBinding.bind(((Fragment) fragment).requireView());
            case 8:
                return FragmentEnterDocumentBinding.bind(((Fragment) fragment).requireView());
            case 18:
                return FragmentRegistrationCountriesBinding.bind(((Fragment) fragment).requireView());
            case 19:
                return FragmentRegistrationPlacesBinding.bind(((Fragment) fragment).requireView());
            // An unknown kind is reported only here, on the first bind, not when the factory is
            // built.
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
