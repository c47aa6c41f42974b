package booking;

import androidx.lifecycle.Observer;

import ie0.Function1;

import je0.FunctionAdapter;
import je0.Intrinsics;

import td0.Function;

/**
 * Wraps a Function1 as a LiveData Observer. Equality follows the wrapped function, so adapters
 * over the same function compare equal when observers are matched.
 */
final class ObserverLambdaAdapter implements Observer, FunctionAdapter {

    private final Function1 function;

    ObserverLambdaAdapter(Function1 function) {
        Intrinsics.g(function, "function");
        this.function = function;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.b(b(), ((FunctionAdapter) obj).b());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return b().hashCode();
    }

    @Override
    public final void a(Object obj) {
        // Forwards each emitted value unchanged to the wrapped function.
        this.function.n(obj);
    }

    @Override
    public final Function<?> b() {
        return this.function;
    }
}
