package com.priravik.shared.feature.system_problems.problems_list.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.priravik.shared.feature.system_problems.problems_list.presentation.SystemProblemListMsg;

/** Follows the list's view, by kind: 4 each time the list comes on screen the problems are read again. */
final class ProblemListLifecycleObserver implements LifecycleEventObserver {
    private final int kind;
    private final SystemProblemListFragment fragment;

    ProblemListLifecycleObserver(int kind, SystemProblemListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (kind == 4 && event == Lifecycle.Event.ON_START) {
            fragment.getStore().accept(SystemProblemListMsg.Load.INSTANCE);
        }
    }
}
