package com.priravik.feature.registration.document;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Hands each value a live data gives to a function (kind 6: the document form's state and messages). */
@SuppressWarnings({"rawtypes", "unchecked"})
final class FunctionObserver implements Observer {
    private final int kind;
    private final Function1 function;

    FunctionObserver(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
