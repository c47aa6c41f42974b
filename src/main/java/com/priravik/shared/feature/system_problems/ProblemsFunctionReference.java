/*
 * Lets a fragment's render or handleNews be passed as a one-argument function:
 * FunctionReferenceImpl keeps the receiver, name and signature, and invoke casts the receiver and
 * the argument to the types its kind selects before calling. Every handled kind returns Unit,
 * matching a Kotlin function that returns nothing.
 */
package com.priravik.shared.feature.system_problems;

import com.priravik.shared.feature.system_problems.problem_detail.presentation.SystemProblemDetailsNews;
import com.priravik.shared.feature.system_problems.problem_detail.presentation.SystemProblemDetailsState;
import com.priravik.shared.feature.system_problems.problem_detail.ui.SystemProblemDetailsFragment;
import com.priravik.shared.feature.system_problems.problems_list.presentation.SystemProblemListNews;
import com.priravik.shared.feature.system_problems.problems_list.presentation.SystemProblemListState;
import com.priravik.shared.feature.system_problems.problems_list.ui.SystemProblemListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A one-argument method bound to its receiver, as the compiler writes `receiver::method`; the last argument tells
 * which: 13 SystemProblemDetailsFragment.render, 14 its handleNews, 15 SystemProblemListFragment.render, 16 its
 * handleNews.
 */
@SuppressWarnings("rawtypes")
public final class ProblemsFunctionReference extends FunctionReferenceImpl implements Function1 {
    private final int kind;

    /**
     * The first six arguments pass straight to FunctionReferenceImpl; kind is stored unchecked and
     * only matters at invoke.
     */
    public ProblemsFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // A kind whose receiver or value has another class fails with ClassCastException at the
        // cast; an unknown kind throws IllegalArgumentException before anything is called.
        switch (kind) {
            case 13:
                ((SystemProblemDetailsFragment) receiver).render((SystemProblemDetailsState) value);
                break;
            case 14:
                ((SystemProblemDetailsFragment) receiver).handleNews((SystemProblemDetailsNews) value);
                break;
            case 15:
                ((SystemProblemListFragment) receiver).render((SystemProblemListState) value);
                break;
            case 16:
                ((SystemProblemListFragment) receiver).handleNews((SystemProblemListNews) value);
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
