package com.priravik.feature.registration.country;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The countries screen's callbacks, by kind: 0 shows the filtered countries, 1 makes the view model for the
 * countries of the arguments.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
final class CountriesFragmentCallback implements Function1 {
    private final RegistrationCountriesFragment fragment;
    private final int kind;

    CountriesFragmentCallback(RegistrationCountriesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                fragment.adapter.submitList((List) value);
                return Unit.INSTANCE;
            case 1:
                return new RegistrationCountriesViewModel((List<CountryItem>) fragment.countries.getValue());
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
