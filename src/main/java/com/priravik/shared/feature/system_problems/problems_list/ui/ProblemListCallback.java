package com.priravik.shared.feature.system_problems.problems_list.ui;

import com.priravik.shared.feature.system_problems.databinding.FragmentSystemProblemListBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The problem list's callbacks, by kind: 0 whether a row has a divider above it (every problem row but the first),
 * 1 the binding of the fragment's view.
 */
@SuppressWarnings("rawtypes")
final class ProblemListCallback implements Function1, Function2 {
    private final SystemProblemListFragment fragment;
    private final int kind;

    ProblemListCallback(SystemProblemListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 1) {
            return FragmentSystemProblemListBinding.bind(((SystemProblemListFragment) value).requireView());
        }
        throw new IllegalArgumentException("kind " + kind);
    }

    @Override
    public Object invoke(Object item, Object position) {
        if (kind == 0) {
            return (Integer) position > 0 && item instanceof ProblemItem && ((ProblemItem) item).getCode() != null;
        }
        throw new IllegalArgumentException("kind " + kind);
    }
}
