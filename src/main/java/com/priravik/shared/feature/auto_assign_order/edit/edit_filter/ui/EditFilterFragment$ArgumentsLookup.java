/*
 * Supplies the fragment's argument Bundle to NavArgsLazy for EditFilterFragmentArgs.
 */
package com.priravik.shared.feature.auto_assign_order.edit.edit_filter.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class EditFilterFragment$ArgumentsLookup implements Function0 {
    final Fragment fragment;

    public EditFilterFragment$ArgumentsLookup(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle bundle = fragment.getArguments();
        // A fragment created without arguments fails here with IllegalStateException instead of
        // giving null args.
        if (bundle == null) {
            throw new IllegalStateException("Fragment " + String.valueOf(fragment) + " has null arguments");
        }
        return bundle;
    }
}
