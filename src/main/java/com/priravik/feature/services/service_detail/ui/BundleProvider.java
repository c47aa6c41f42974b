/*
 * Supplies a fragment's argument Bundle to lazy navigation-argument parsing. It reads the
 * arguments when called rather than at construction, and throws IllegalStateException naming the
 * fragment when none were set.
 */
package com.priravik.feature.services.service_detail.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class BundleProvider implements Function0 {
    final Fragment fragment;

    public BundleProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + String.valueOf(fragment) + " has null arguments");
        }
        return arguments;
    }
}
