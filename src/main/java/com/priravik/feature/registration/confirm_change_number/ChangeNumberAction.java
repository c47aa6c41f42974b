package com.priravik.feature.registration.confirm_change_number;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The number change's values and handlers, by kind: 0 the confirm handler (the change goes to the server), 1 the back
 * handler (back to the document form), from the arguments: 2 the phone, 3 the found driver.
 */
@SuppressWarnings("rawtypes")
final class ChangeNumberAction implements Function0 {
    private final ConfirmChangeNumberFragment fragment;
    private final int kind;

    ChangeNumberAction(ConfirmChangeNumberFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return (Function0<Unit>) () -> {
                    ((ConfirmChangeNumberViewModel) fragment.viewModelLazy.getValue()).onConfirm();
                    return Unit.INSTANCE;
                };
            case 1:
                return (Function0<Unit>) () -> {
                    NavHostFragment.findNavController(fragment).popBackStack();
                    return Unit.INSTANCE;
                };
            case 2:
                return args().getPhone();
            case 3:
                return args().getDriverDuplicate();
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    private ConfirmChangeNumberFragmentArgs args() {
        return (ConfirmChangeNumberFragmentArgs) fragment.viewModelDelegate.getValue();
    }
}
