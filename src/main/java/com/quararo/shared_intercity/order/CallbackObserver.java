/*
 * LiveData Observer that hands each new value to a wrapped one-argument function and ignores its
 * result. Equality and hash code come from the wrapped function, so two such adapters around the
 * same function compare equal.
 */
package com.quararo.shared_intercity.order;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Function;

final class CallbackObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    CallbackObserver(Function1 function) {
        // A null function fails here with an exception instead of on the first emission.
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object t) {
        function.invoke(t);
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(Object other) {
        // Any Observer that is also a FunctionAdapter may match, not only this class.
        if (!(other instanceof Observer)
                || !(other instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
