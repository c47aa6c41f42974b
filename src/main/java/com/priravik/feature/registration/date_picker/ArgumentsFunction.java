/*
 * Supplies the date picker fragment's argument bundle when asked, for reading its navigation
 * arguments.
 */
package com.priravik.feature.registration.date_picker;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/** The date picker's providers, by kind: 29 the fragment's arguments (for its navigation arguments). */
final class ArgumentsFunction implements Function0<Bundle> {
    private final int kind;
    private final Fragment fragment;

    ArgumentsFunction(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Bundle invoke() {
        // Any kind but 29 throws at once instead of returning a bundle.
        if (kind != 29) {
            throw new IllegalArgumentException("kind " + kind);
        }
        Bundle arguments = fragment.getArguments();
        // A picker opened without arguments fails here, naming the fragment.
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
        return arguments;
    }
}
