package com.priravik.feature.registration.city;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The places screen's actions, by kind: 0 the toolbar's up button (runs the navigate-up handler); the handlers
 * themselves: 1 navigate up (to the screen before, or out of the flow when the places screen started it), 2 clear the
 * search, 3 load the places again.
 */
@SuppressWarnings("rawtypes")
final class PlacesFragmentAction implements Function0 {
    private final RegistrationPlacesFragment fragment;
    private final int kind;

    PlacesFragmentAction(RegistrationPlacesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                ((Function0) fragment.onNavigateUpHandler.getValue()).invoke();
                return Unit.INSTANCE;
            case 1:
                return (Function0<Unit>) () -> {
                    if (!NavHostFragment.findNavController(fragment).popBackStack()) {
                        fragment.requireActivity().finish();
                    }
                    return Unit.INSTANCE;
                };
            case 2:
                return (Function0<Unit>) () -> {
                    fragment.getBinding().searchInput.setText("");
                    return Unit.INSTANCE;
                };
            case 3:
                return (Function0<Unit>) () -> {
                    ((RegistrationPlacesViewModel) fragment.listViewModelLazy.getValue()).load();
                    return Unit.INSTANCE;
                };
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
