package com.priravik.feature.registration.date_picker;

import kotlin.jvm.functions.Function1;

/** Makes the date picker's view models, by kind: 5 the view model for the picker's arguments. */
@SuppressWarnings("rawtypes")
final class ViewModelFactoryProducer implements Function1 {
    private final int kind;
    private final DatePickerFragment fragment;

    ViewModelFactoryProducer(int kind, DatePickerFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object modelClass) {
        if (kind != 5) {
            throw new IllegalArgumentException("kind " + kind);
        }
        return new DatePickerViewModel((DatePickerArgs) fragment.args.getValue());
    }
}
