/*
 * Hands out either a fragment's argument bundle or a view model factory; the kind chooses which,
 * and the single source field holds the fragment or the creating function to match.
 */
package com.priravik.feature.registration;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Providers of the registration screens, by kind: 8, 22, 24 a fragment's arguments (for its navigation
 * arguments); 0, 9, 23, 25 a view model factory, which makes the view model with the given function.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class SupplierFunction implements Function0 {
    private final int kind;
    private final Object source;

    public SupplierFunction(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 8:
            case 22:
            case 24:
            {
                Fragment fragment = (Fragment) source;
                Bundle arguments = fragment.getArguments();
                // A fragment started without arguments fails here on the first read instead of
                // handing null to its navigation arguments.
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
                return arguments;
            }
            case 0:
            case 9:
            case 23:
            case 25:
                // Each call makes a new factory. create passes the requested class to the function
                // and casts the result without a check, so a function that returns the wrong type
                // fails only where the caller uses the view model.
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
