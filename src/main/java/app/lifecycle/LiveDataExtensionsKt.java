/*
 * Provides two LiveData helpers. combine merges two sources into one MediatorLiveData by keeping
 * the latest value from each and passing both through a join function on every change. observeOnce
 * attaches an observer that detaches itself after its first delivery.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public abstract class LiveDataExtensionsKt {

    public static final LiveData combine(LiveData combine, LiveData other, Function2 transform) {
        Intrinsics.checkNotNullParameter(combine, "<this>");
        Intrinsics.checkNotNullParameter(other, "source");
        Intrinsics.checkNotNullParameter(transform, "join");

        MediatorLiveData result = new MediatorLiveData();
        // Holds the latest value from the receiver and stays null until that source first emits,
        // so transform must accept null for either argument.
        Ref.ObjectRef firstValue = new Ref.ObjectRef();

        Ref.ObjectRef otherValue = new Ref.ObjectRef();

        result.addSource(combine, new MergeSourceObserver(value -> {
            firstValue.element = value;
            // Fires whenever the first source changes and pairs its new value with whatever the
            // other source last sent. For example, if the first source emits 3 before the other
            // emits anything, the result is transform(3, null).
            result.setValue(transform.invoke(value, otherValue.element));
            return Unit.INSTANCE;
        }));

        result.addSource(other, new MergeSourceObserver(value -> {
            otherValue.element = value;
            result.setValue(transform.invoke(firstValue.element, value));
            return Unit.INSTANCE;
        }));

        return result;
    }

    public static final void observeOnce(LiveData observeOnce, LifecycleOwner lifecycleOwner, Observer observer) {
        Intrinsics.checkNotNullParameter(observeOnce, "<this>");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(observer, "observer");

        // The anonymous wrapper is registered, not the caller's observer, so passing the caller's
        // observer to removeObserver later will not detach it.
        observeOnce.observe(lifecycleOwner, new Observer() {
            public void onChanged(Object updated) {
                // Removing first means the wrapper is already detached before the callback runs,
                // so it handles at most one value even if the callback causes further changes.
                observeOnce.removeObserver(this);
                observer.onChanged(updated);
            }
        });
    }
}
