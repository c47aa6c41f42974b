/*
 * Forwards every edit of a text field to the screen that owns it, choosing the target by kind. The
 * fragment is kept untyped and cast only when text arrives, so a mismatched kind and fragment
 * fails on the first keystroke, not at construction. Only the after-change callback acts; the
 * other two are empty.
 */
package com.priravik.feature.registration;

import android.text.Editable;
import android.text.TextWatcher;

import com.priravik.feature.registration.city.RegistrationPlacesFragment;
import com.priravik.feature.registration.confirm_document.ConfirmDocumentFragment;
import com.priravik.feature.registration.city.RegistrationPlacesViewModel;
import com.priravik.feature.registration.country.RegistrationCountriesFragment;
import com.priravik.feature.registration.country.RegistrationCountriesViewModel;
import com.priravik.feature.registration.document.EnterDocumentFragment;

/**
 * Hands a field's text to its screen after each change, by kind: 4 the confirmed document's number, 8 the document's issue date, 15 the countries'
 * filter, 16 the places' search.
 */
public final class TextChangeWatcher implements TextWatcher {
    private final int kind;
    private final Object fragment;

    public TextChangeWatcher(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole current text is passed, not the change: typing "ab" sends "a" and then "ab". A
        // null editable becomes an empty string.
        String text = s != null ? s.toString() : "";
        switch (kind) {
            // The confirmation's change handler is fetched through getValue() on every change and
            // then called with the text.
            case 4:
                ((kotlin.jvm.functions.Function1) ((ConfirmDocumentFragment) fragment).onDocumentChangedHandler.getValue()).invoke(text);
                return;
            case 8:
                ((EnterDocumentFragment) fragment).getFormViewModel().onIssueDateChanged(text);
                return;
            case 15:
                ((RegistrationCountriesViewModel) ((RegistrationCountriesFragment) fragment).viewModel.getValue()).onFilter(text);
                return;
            case 16:
                ((RegistrationPlacesViewModel) ((RegistrationPlacesFragment) fragment).listViewModelLazy.getValue()).onSearch(text);
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
