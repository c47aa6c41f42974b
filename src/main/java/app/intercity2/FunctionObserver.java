/*
 * Holds one Kotlin function and calls it with each value passed to onChanged. getFunctionDelegate
 * exposes that function. equals and hashCode are built on the delegate, so identity rests on the
 * function and not on the wrapper.
 */
package app.intercity2;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Forwards LiveData changes to a Kotlin function; equal when wrapping the same function.
final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    /**
     * Any object that is both an Observer and a FunctionAdapter can compare equal, not only
     * instances of this class.
     */
    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    /**
     * Uses the same delegate as equals, so wrappers that compare equal also hash alike.
     */
    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
