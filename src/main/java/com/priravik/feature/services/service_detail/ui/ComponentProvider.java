/*
 * Finds the ServiceNavigator for a fragment. It looks for a DataMapProvider in the fragment's
 * context, then in the application context, takes the factory stored under the ServiceNavigator
 * class key, and returns what that factory builds. A missing provider, a missing factory or a
 * result of the wrong type each end in an exception.
 */
package com.priravik.feature.services.service_detail.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.di.DataMapProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import services.ServiceNavigator;

public final class ComponentProvider implements Function0 {
    final Fragment fragment;

    public ComponentProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        try {
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            // The fragment's own context is tried first; the application context is checked only
            // when that one is not a provider.
            if (!(context instanceof DataMapProvider)) {
                context = context.getApplicationContext();
                if (!(context instanceof DataMapProvider)) {
                    throw new Exception("not found " + String.valueOf(DataMapProvider.class));
                }
            }
            // The map value is cast to Function0; a value of another type throws
            // ClassCastException, which is caught and rethrown below like the other failures.
            Function0 factory = (Function0) ((DataMapProvider) context).getDataMap().get(ServiceNavigator.class);
            Object component;
            if (factory != null) {
                component = factory.invoke();
            } else {
                component = null;
            }
            // With no factory the component stays null, which fails this check, so the message
            // then begins with null.
            if (!(component instanceof ServiceNavigator)) {
                throw new Exception(component + " is not " + String.valueOf(ServiceNavigator.class));
            }
            return component;
        } catch (Throwable error) {
            // Any failure, including the plain Exceptions above, is rethrown unchanged rather than
            // wrapped, even though invoke declares no checked exceptions.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
