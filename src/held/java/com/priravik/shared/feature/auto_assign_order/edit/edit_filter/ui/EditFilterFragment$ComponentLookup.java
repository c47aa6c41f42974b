/*
 * Supplies the AutoAssignOrderComponent for a fragment. It finds a ComponentProvider on the
 * fragment's context, or failing that on the application context, and then calls the factory that
 * provider registered under the component's class. Every failure along the way leaves as an
 * unchecked throw.
 */
package com.priravik.shared.feature.auto_assign_order.edit.edit_filter.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import autoassign.AutoAssignOrderComponent;

import di.Component;
import di.ComponentProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Used as the Function0 behind the fragment's lazy component, so it runs only on the first read of
 * that lazy value.
 */
public final class EditFilterFragment$ComponentLookup implements Function0 {
    final Fragment fragment;

    public EditFilterFragment$ComponentLookup(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Component invoke() {
        try {
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            // The fragment's own context is tried first. Only when it is not a provider does the
            // lookup fall back to the application context, and it throws when neither one is.
            if (!(context instanceof ComponentProvider)) {
                context = context.getApplicationContext();
                if (!(context instanceof ComponentProvider)) {
                    throw new Exception("not found " + String.valueOf(ComponentProvider.class));
                }
            }
            Function0 factory = (Function0) ((ComponentProvider) context).getComponents().get(AutoAssignOrderComponent.class);
            // A missing factory gives null here. That null then fails the instanceof check below
            // and produces the "null is not ..." exception.
            Component component = factory != null ? (Component) factory.invoke() : null;
            if (component instanceof AutoAssignOrderComponent) {
                return component;
            }
            throw new Exception(component + " is not " + String.valueOf(AutoAssignOrderComponent.class));
        } catch (Throwable thrown) {
            // Any throwable, including the checked Exception built above, leaves unwrapped. The
            // throw keyword only satisfies the compiler, because sneakyThrow never returns
            // normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
