/*
 * Supplies a value on demand, picked by a kind fixed at construction; the fragment's argument
 * bundle is read at every call, not captured.
 */
package com.priravik.shared.feature.system_problems.problem_detail.ui;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

/** The details' providers, by kind: 7 the fragment's arguments, which ProblemDetailsArgs is read from. */
@SuppressWarnings("rawtypes")
final class ProblemDetailsArgumentsSupplier implements Function0 {
    private final int kind;
    private final SystemProblemDetailsFragment fragment;

    ProblemDetailsArgumentsSupplier(int kind, SystemProblemDetailsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        if (kind == 7) {
            Bundle arguments = fragment.getArguments();
            // Missing arguments throw IllegalStateException naming the fragment, at the first call
            // that needs them; any other kind throws IllegalArgumentException.
            if (arguments == null) {
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            }
            return arguments;
        }
        throw new IllegalArgumentException("kind " + kind);
    }
}
