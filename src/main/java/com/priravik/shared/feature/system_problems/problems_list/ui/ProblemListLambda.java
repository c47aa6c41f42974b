/*
 * Supplies the problem list fragment's values on demand, each picked by a kind fixed at
 * construction and read at every call. The store has no first message, the message and back flag
 * come from arguments or the launching intent, and the adapter's rows are ProblemItem bound by
 * RowBinder, whose click sends ProblemClicked to the fragment's store so the reducer can answer
 * with news to open details.
 */
package com.priravik.shared.feature.system_problems.problems_list.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.priravik.R;
import com.priravik.shared.feature.system_problems.problems_list.presentation.SystemProblemListMsg;
import com.priravik.shared.feature.system_problems.problems_list.presentation.SystemProblemListReducer;
import com.priravik.shared.feature.system_problems.problems_list.presentation.SystemProblemListState;
import com.priravik.tea.Store;

import java.util.Collections;

import adapter.AdapterBuilder;
import adapter.AdapterDsl;
import adapter.DelegateBuilder;
import adapter.DelegateViewHolder;
import app.profile.ProfileComponents;
import app.systemproblems.ObserveSystemProblemsUseCase;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The problem list's providers, by kind: 0 a new store, 1 the message shown above the problems (the fragment's
 * argument, else the launching intent's), 2 whether the toolbar has a back arrow (the launching intent's, on by
 * default), 3 the list's adapter, 4 the row shown when there is no problem.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
final class ProblemListLambda implements Function0 {
    private final SystemProblemListFragment fragment;
    private final int kind;

    ProblemListLambda(SystemProblemListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // With no first message nothing is read until Load arrives, as the start observer
                // and refresh listener in this package send.
                return new Store<>(new SystemProblemListState(),
                        new SystemProblemListReducer(new ObserveSystemProblemsUseCase(
                                ProfileComponents.getCoreModule(fragment.requireContext()).getCacheStore())),
                        Collections.emptyList());
            case 1: {
                Bundle arguments = fragment.getArguments();
                // containsKey, not a null check: an argument holding "message" as null still wins
                // over the intent, and only a missing key falls back.
                if (arguments != null && arguments.containsKey("message")) {
                    return arguments.getString("message");
                }
                return fragment.requireActivity().getIntent().getStringExtra("message");
            }
            case 2: {
                Intent intent = fragment.requireActivity().getIntent();
                // A missing extra counts as true, so the arrow shows unless the launcher passes
                // false.
                return intent.getBooleanExtra("is_back_enabled", true);
            }
            case 3: {
                // The adapter starts with no items and one delegate that draws ProblemItem rows
                // with item_system_problem.
                AdapterBuilder builder = new AdapterBuilder(Collections.emptyList());
                DelegateBuilder delegate = new DelegateBuilder();
                delegate.itemClass = ProblemItem.class;
                delegate.layout(R.layout.item_system_problem);
                delegate.binder = new RowBinder(fragment);
                return AdapterDsl.build(builder, delegate);
            }
            case 4:
                // With no code this row gets no click listener from RowBinder and no divider from
                // ProblemListCallback; its null subtitle hides that view.
                return new ProblemItem(null, fragment.getString(R.string.system_problems_empty), null);
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    /** Binds a row: its title and text; a problem's row opens its details. */
    private static final class RowBinder implements Function2<DelegateViewHolder, Object, Unit> {
        private final SystemProblemListFragment fragment;

        RowBinder(SystemProblemListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(DelegateViewHolder holder, Object value) {
            final ProblemItem item = (ProblemItem) value;
            View view = holder.itemView;
            TextView title = view.findViewById(R.id.problem_title);
            TextView subtitle = view.findViewById(R.id.problem_subtitle);
            title.setText(item.getTitle());
            // A null title or subtitle hides its view, so the empty row shows one line.
            title.setVisibility(item.getTitle() == null ? View.GONE : View.VISIBLE);
            subtitle.setText(item.getSubtitle());
            subtitle.setVisibility(item.getSubtitle() == null ? View.GONE : View.VISIBLE);
            // A recycled holder may still carry another problem's listener, so rows without a code
            // clear it.
            if (item.getCode() != null) {
                view.setOnClickListener(v -> fragment.getStore().accept(new SystemProblemListMsg.ProblemClicked(item.getCode())));
            } else {
                view.setOnClickListener(null);
            }
            return Unit.INSTANCE;
        }
    }
}
