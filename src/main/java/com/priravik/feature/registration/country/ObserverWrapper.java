package com.priravik.feature.registration.country;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Hands each value a live data gives to a function (kind 17: the countries screen's list). */
@SuppressWarnings({"rawtypes", "unchecked"})
final class ObserverWrapper implements Observer {
    private final int kind;
    private final Function1 function;

    ObserverWrapper(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
