/*
 * Turns any LiveData into a SingleEventLiveData that mirrors it. Each value the source emits while
 * the result is being observed goes through setValue, which releases every observer registered at
 * that moment to see that value once.
 */
package app.lifecycle;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class SingleEventLiveDataKt {
    public static final LiveData asSingleEvent(LiveData asSingleEvent) {
        Intrinsics.checkNotNullParameter(asSingleEvent, "<this>");

        SingleEventLiveData result = new SingleEventLiveData();
        
        result.addSource(asSingleEvent, new SingleEventSourceObserver(value -> {
            result.setValue(value);
            return Unit.INSTANCE;
        }));
        
        return result;
    }
}
