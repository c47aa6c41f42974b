/*
 * Adapts a Function1 to a LiveData Observer that calls the function with each value, taking equals
 * and hashCode from the wrapped function.
 */
package app.lifecycle;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class SingleEventSourceObserver implements Observer, FunctionAdapter {

    private final Function1 function;

    SingleEventSourceObserver(Function1 function) {

        Intrinsics.checkNotNullParameter(function, "function");

        this.function = function;
    }

    @Override
    public final void onChanged(Object p0) {

        function.invoke(p0);
    }

    @Override
    public final Function getFunctionDelegate() {

        return function;
    }

    public final boolean equals(Object other) {

        // Matches any Observer that is also a FunctionAdapter wrapping an equal function, so an
        // instance can equal a MergeSourceObserver around the same function.
        return other instanceof Observer &&
                other instanceof FunctionAdapter &&
                Intrinsics.areEqual(
                        getFunctionDelegate(),
                        ((FunctionAdapter) other).getFunctionDelegate()
                );
    }

    public final int hashCode() {

        return getFunctionDelegate().hashCode();
    }
}
