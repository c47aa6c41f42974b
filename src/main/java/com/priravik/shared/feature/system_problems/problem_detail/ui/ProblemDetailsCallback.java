/*
 * Serves the details fragment as a one-argument function, picked by a kind fixed at construction:
 * kind 0 binds a view, kind 1 ignores its argument and navigates back through the stored
 * fragment's nav controller.
 */
package com.priravik.shared.feature.system_problems.problem_detail.ui;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.priravik.shared.feature.system_problems.databinding.FragmentSystemProblemDetailsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The details' callbacks, by kind: 0 the binding of the fragment's view, 1 back: to the screen before, or to the
 * problem list when the details started the flow.
 */
@SuppressWarnings("rawtypes")
final class ProblemDetailsCallback implements Function1 {
    private final SystemProblemDetailsFragment fragment;
    private final int kind;

    ProblemDetailsCallback(SystemProblemDetailsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                // Binds the argument's view, not the stored fragment's; requireView throws if it
                // is not created yet.
                return FragmentSystemProblemDetailsBinding.bind(((SystemProblemDetailsFragment) value).requireView());
            case 1: {
                NavController navController = NavHostFragment.findNavController(fragment);
                if (!navController.popBackStack()) {
                    Bundle arguments = new Bundle();
                    // The key is present but null, so a receiver that tests containsKey, as
                    // ProblemListLambda's message provider does, shows no message instead of
                    // falling back to the intent's.
                    arguments.putString("message", null);
                    navController.navigate(2131361905, arguments);
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
