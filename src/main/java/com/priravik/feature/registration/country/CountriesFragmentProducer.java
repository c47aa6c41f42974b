package com.priravik.feature.registration.country;

import androidx.navigation.fragment.NavHostFragment;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The countries screen's values and actions, by kind: 0 the toolbar's up button (back to the screen that asked),
 * from its arguments: 1 the countries, 2 the country picked before, 3 the request key, 4 the title.
 */
@SuppressWarnings("rawtypes")
final class CountriesFragmentProducer implements Function0 {
    private final RegistrationCountriesFragment fragment;
    private final int kind;

    CountriesFragmentProducer(RegistrationCountriesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        RegistrationCountriesArgs args = (RegistrationCountriesArgs) fragment.args.getValue();
        switch (kind) {
            case 0:
                NavHostFragment.findNavController(fragment).popBackStack();
                return Unit.INSTANCE;
            case 1:
                return Arrays.asList(args.getCountries());
            case 2:
                return args.getSelectedCountryId();
            case 3:
                return args.getRequestKey();
            case 4:
                return args.getTitle();
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
