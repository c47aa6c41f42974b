/*
 * Connects the arrival-notification button in a fragment's layout to a store. bind gets a
 * ProfileStore from StoreFactory under STORE_KEY and passes it a function that builds the store
 * from the fragment's context through ArrivalNotificationHelper.getStore. Each button click
 * dispatches a command to the store. Each state the store emits is applied to the button: the
 * state's progress flag enables or disables it, and ArrivalNotificationHelper decides whether it
 * is shown. bind must run after the fragment's view exists, because it reads the fragment's view
 * lifecycle owner.
 */
package app.arrival;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import app.arrival.databinding.ArrivalBinding;
import app.order.commands.ArrivalCommands;
import app.order.commands.ArrivalNotificationHelper;
import app.order.commands.ArrivalNotificationState;
import app.store.ProfileStore;
import app.store.StoreExtensions;
import app.store.StoreFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ArrivalNotificationBinder {
    /**
     * Key handed to StoreFactory together with the fragment to name this store.
     */
    private static final String STORE_KEY = "ArrivalNotificationStore";

    private static final ProfileStore createStore(Fragment fragment) {
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        return ArrivalNotificationHelper.getStore(requireContext);
    }

    /**
     * A button in progress is disabled, so taps during a running request dispatch nothing more.
     * Visibility 0 is VISIBLE and 8 is GONE, so a hidden button also gives up its layout space.
     */
    private final void applyState(ArrivalNotificationState arrivalNotificationState, ArrivalBinding arrivalBinding) {
        arrivalBinding.bArrivalNotification.setEnabled(!arrivalNotificationState.isInProgress());
        View bArrivalNotification = arrivalBinding.bArrivalNotification;
        Intrinsics.checkNotNullExpressionValue(bArrivalNotification, "bArrivalNotification");
        bArrivalNotification.setVisibility(ArrivalNotificationHelper.isVisible(arrivalNotificationState) ? 0 : 8);
    }

    public void bind(final Fragment fragment, final ArrivalBinding binding) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(binding, "binding");
        // The function passed here is the one that builds the store, from the fragment's context
        // through createStore.
        final ProfileStore store = StoreFactory.create$default(fragment, STORE_KEY, null, new Function0() {
            @Override
            public final Object invoke() {
                return ArrivalNotificationBinder.createStore(fragment);
            }
        }, 2, null);
        // A click only dispatches the singleton Click command; the button changes only when a new
        // state comes back through the observer below.
        binding.bArrivalNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ArrivalNotificationBinder.onNotificationClick(store, view);
            }
        });
        // Observing with the view lifecycle owner ties the subscription to the fragment's view
        // rather than to the fragment, so updates stop when that view is destroyed.
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        StoreExtensions.observe$default(store, viewLifecycleOwner, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return ArrivalNotificationBinder.onStateChanged(ArrivalNotificationBinder.this, binding, (ArrivalNotificationState) obj);
            }
        }, null, 4, null);
    }

    private static final void onNotificationClick(ProfileStore profileStore, View view) {
        profileStore.dispatch(ArrivalCommands.Notification.Click.INSTANCE);
    }

    /**
     * Called for every emitted state. It returns Unit because the observer callback is a Kotlin
     * function type.
     */
    private static final Unit onStateChanged(ArrivalNotificationBinder arrivalNotificationBinder, ArrivalBinding arrivalBinding, ArrivalNotificationState arrivalNotificationState) {
        Intrinsics.checkNotNullParameter(arrivalNotificationState, "state");
        arrivalNotificationBinder.applyState(arrivalNotificationState, arrivalBinding);
        return Unit.INSTANCE;
    }
}
