/*
 * Turns a pull-to-refresh gesture into a Load message on the fragment's store, so the reducer
 * reads the problems again and sets loading; a kind other than 3 ignores the gesture.
 */
package com.priravik.shared.feature.system_problems.problems_list.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priravik.shared.feature.system_problems.problems_list.presentation.SystemProblemListMsg;

/** Pull to refresh, by kind: 3 reads the problem list again. */
final class ProblemListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final int kind;
    private final SystemProblemListFragment fragment;

    ProblemListRefreshListener(int kind, SystemProblemListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (kind == 3) {
            fragment.getStore().accept(SystemProblemListMsg.Load.INSTANCE);
        }
    }
}
