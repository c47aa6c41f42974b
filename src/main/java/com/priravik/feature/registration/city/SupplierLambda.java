/*
 * Supplies one of two values for the places screen, chosen by kind. Kind 7 returns the fragment's
 * arguments bundle. Kind 8 returns a ViewModelProvider.Factory whose create passes the requested
 * class to a given function and returns what that function makes. The source field holds a
 * Fragment for kind 7 and a Function1 for kind 8, and other kinds fail when invoked.
 */
package com.priravik.feature.registration.city;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The places screen's providers, by kind: 7 the fragment's arguments (for its navigation arguments), 8 the view model
 * factory, which makes the view model with the given function.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
final class SupplierLambda implements Function0 {
    private final int kind;
    private final Object source;

    SupplierLambda(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 7: {
                Fragment fragment = (Fragment) source;
                Bundle arguments = fragment.getArguments();
                // Missing arguments fail at once, with the fragment named, instead of passing a
                // null on to whatever reads the bundle.
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
                return arguments;
            }
            case 8:
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends ViewModel> T create(Class<T> modelClass) {
                        return (T) ((Function1) source).invoke(modelClass);
                    }
                };
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
