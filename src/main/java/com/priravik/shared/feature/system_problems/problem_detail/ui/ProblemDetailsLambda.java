/*
 * Supplies the details fragment's values on demand, picked by a kind fixed at construction; the
 * store built for kind 0 is queued Load as its first message, so following the reported problems
 * starts with the store.
 */
package com.priravik.shared.feature.system_problems.problem_detail.ui;

import com.priravik.R;
import com.priravik.shared.feature.system_problems.problem_detail.presentation.SystemProblemDetailsMsg;
import com.priravik.shared.feature.system_problems.problem_detail.presentation.SystemProblemDetailsReducer;
import com.priravik.shared.feature.system_problems.problem_detail.presentation.SystemProblemDetailsState;
import com.priravik.tea.Store;

import java.util.Collections;

import app.profile.ProfileComponents;
import app.systemproblems.ObserveSystemProblemsUseCase;
import kotlin.jvm.functions.Function0;

/**
 * The details' providers, by kind: 0 a new store for the argument's problem, 1 the title shown while the problem has
 * none, 2 the text shown while it has none, 3 the action's label.
 */
@SuppressWarnings("rawtypes")
final class ProblemDetailsLambda implements Function0 {
    private final SystemProblemDetailsFragment fragment;
    private final int kind;

    ProblemDetailsLambda(SystemProblemDetailsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // viewModel must hold the parsed ProblemDetailsArgs, or the cast throws; its code
                // seeds the state, whose problem stays null until the first Loaded.
                ProblemDetailsArgs args = (ProblemDetailsArgs) fragment.viewModel.getValue();
                // The use case reads the core module's cache store, found from the fragment's
                // context, so the fragment must be attached.
                return new Store<>(new SystemProblemDetailsState(args.getCode(), null),
                        new SystemProblemDetailsReducer(new ObserveSystemProblemsUseCase(
                                ProfileComponents.getCoreModule(fragment.requireContext()).getCacheStore())),
                        Collections.singletonList(SystemProblemDetailsMsg.Load.INSTANCE));
            }
            case 1:
                // Labels are read from resources at each call, so they follow the current
                // configuration.
                return fragment.getString(R.string.system_problem_title);
            case 2:
                return "";
            case 3:
                return fragment.getString(R.string.system_problem_close);
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
