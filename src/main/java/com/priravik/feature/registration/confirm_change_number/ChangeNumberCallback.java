package com.priravik.feature.registration.confirm_change_number;

import com.priravik.feature.registration.RegistrationRemoteRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The number change's callbacks, by kind: 0 shows a state (the confirm button waits while the change is sent),
 * 1 makes the view model for the screen's arguments.
 */
@SuppressWarnings("rawtypes")
final class ChangeNumberCallback implements Function1 {
    private final ConfirmChangeNumberFragment fragment;
    private final int kind;

    ChangeNumberCallback(ConfirmChangeNumberFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                fragment.getBinding().confirmButton.setEnabled(!((ConfirmChangeNumberViewModel.State) value).isSending());
                return Unit.INSTANCE;
            case 1:
                return new ConfirmChangeNumberViewModel(RegistrationRemoteRepository.of(fragment.requireContext()),
                        (ConfirmChangeNumberFragmentArgs) fragment.viewModelDelegate.getValue());
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
