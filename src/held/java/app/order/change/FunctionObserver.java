package app.order.change;

import androidx.lifecycle.l0_2;

import ie0.l_2;

import je0.n_2;
import je0.t_2;

import td0.g_2;

/**
 * Adapts a function to the observer interface; equality and hash follow the wrapped function.
 */
final class FunctionObserver implements l0_2, n_2 {
    private final l_2 function;

    FunctionObserver(l_2 function) {
        t_2.g(function, "function");
        this.function = function;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to objects implementing both interfaces whose b() is equal to this one's.
        if (!(obj instanceof l0_2) || !(obj instanceof n_2)) {
            return false;
        }
        return t_2.b(b(), ((n_2) obj).b());
    }

    @Override
    public final g_2 b() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return b().hashCode();
    }

    @Override
    public final void a(Object obj) {
        this.function.n(obj);
    }
}
