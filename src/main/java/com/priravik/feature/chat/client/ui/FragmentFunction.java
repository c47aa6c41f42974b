/*
 * Lazily supplies a fragment's arguments Bundle, for kind 18 only, and throws instead of returning
 * null.
 */
package com.priravik.feature.chat.client.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/** A fragment's value, by kind: 18 its arguments (for navArgs), which must be set. */
public final class FragmentFunction implements Function0<Bundle> {
    private final int kind;
    private final Fragment fragment;

    public FragmentFunction(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Bundle invoke() {
        // Any other kind throws IllegalArgumentException on every call.
        if (kind != 18) {
            throw new IllegalArgumentException("kind " + kind);
        }
        Bundle arguments = fragment.getArguments();
        // Arguments that were never set throw IllegalStateException naming the fragment, so a
        // caller reading navigation arguments never receives null.
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
        return arguments;
    }
}
