/*
 * Adapts a Function1 to a LiveData Observer that calls the function with each delivered value.
 * equals and hashCode come from the wrapped function, so two adapters around the same function
 * compare equal and hash alike.
 */
package app.lifecycle;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class MergeSourceObserver implements Observer, FunctionAdapter {

    private final Function1 function;

    MergeSourceObserver(Function1 function) {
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
        boolean same = false;

        // Any Observer that is also a FunctionAdapter can match, including a
        // SingleEventSourceObserver that holds an equal function.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            same = Intrinsics.areEqual(
                    getFunctionDelegate(),
                    ((FunctionAdapter) other).getFunctionDelegate()
            );
        }

        return same;
    }

    public final int hashCode() {
        // The hash comes only from the function, so the function's hashCode must agree with its
        // equals.
        return getFunctionDelegate().hashCode();
    }
}
