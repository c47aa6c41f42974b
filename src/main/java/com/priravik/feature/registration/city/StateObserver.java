package com.priravik.feature.registration.city;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Hands each value a live data gives to a function (kind 18: the places screen's state). */
@SuppressWarnings({"rawtypes", "unchecked"})
final class StateObserver implements Observer {
    private final int kind;
    private final Function1 function;

    StateObserver(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
