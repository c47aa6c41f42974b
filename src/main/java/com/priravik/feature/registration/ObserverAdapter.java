package com.priravik.feature.registration;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Hands each value a live data gives to a function (kind 2: the number change's state and messages, 3: the document confirmation's). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ObserverAdapter implements Observer {
    private final int kind;
    private final Function1 function;

    public ObserverAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
