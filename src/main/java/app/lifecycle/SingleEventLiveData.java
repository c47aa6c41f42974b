/*
 * Wraps every observer in a SingleEventObserver that forwards a value only after setValue has
 * marked it pending. Each value set through setValue therefore reaches each observer registered at
 * that moment at most once. The value LiveData replays when a new observer attaches is dropped.
 * setValue flags all wrappers before handing the value to MediatorLiveData, and each wrapper
 * clears its flag on delivery. removeObserver accepts either a wrapper or the caller's original
 * observer.
 */
package app.lifecycle;

import androidx.collection.ArraySet;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public class SingleEventLiveData<T> extends MediatorLiveData<T> {
    /**
     * Holds the wrappers of the current observers. setValue walks this set to mark each one
     * pending, and removeObserver searches it to map an original observer back to its wrapper.
     */
    private final ArraySet observerWrappers = new ArraySet();

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");

        Observer wrappedObserver = new SingleEventObserver(observer);
        // Registering the same observer twice adds two distinct wrappers, because
        // SingleEventObserver does not override equals.
        observerWrappers.add(wrappedObserver);

        super.observe(owner, wrappedObserver);
    }

    public void observeForever(Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");

        Observer wrappedObserver = new SingleEventObserver(observer);
        observerWrappers.add(wrappedObserver);

        super.observeForever(wrappedObserver);
    }

    public void removeObserver(Observer<? super T> observer) {
        Iterator<SingleEventObserver> iterator;

        Intrinsics.checkNotNullParameter(observer, "observer");

        // Handles the case where the wrapper itself is passed in, as LiveData does when a
        // lifecycle owner is destroyed, so the wrapper is removed directly.
        if (TypeIntrinsics.asMutableCollection(observerWrappers).remove(observer)) {
            super.removeObserver(observer);
            return;
        }

        // Otherwise searches for the wrapper holding the caller's observer. Only the first match
        // is removed, so an observer registered twice needs two calls.
        iterator = observerWrappers.iterator();

        while (iterator.hasNext()) {
            SingleEventObserver next = iterator.next();

            if (Intrinsics.areEqual(next.getObserver(), observer)) {
                iterator.remove();
                super.removeObserver(next);
                break;
            }
        }
    }

    public void setValue(T value) {
        Iterator<SingleEventObserver> iterator = observerWrappers.iterator();

        while (iterator.hasNext()) {
            // The flags are set before super.setValue so its synchronous dispatch sees them.
            // Inactive observers keep their flag and receive the latest value once they become
            // active.
            iterator.next().allowNextValue();
        }

        super.setValue(value);
    }

    /**
     * Gates a single observer. pending is false at creation, so nothing passes until the next
     * setValue.
     */
    private static final class SingleEventObserver implements Observer {
        private final Observer observer;
        private boolean pending;

        public void allowNextValue() {
            pending = true;
        }

        public SingleEventObserver(Observer observer) {
            Intrinsics.checkNotNullParameter(observer, "observer");
            this.observer = observer;
        }

        public void onChanged(Object updatedTemplates) {
            if (pending) {
                pending = false;
                observer.onChanged(updatedTemplates);
            }
        }

        public final Observer getObserver() {
            return observer;
        }
    }
}
