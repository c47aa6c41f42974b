package com.priravik.feature;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import common.BackPressKt;

/**
 * A click listener the compiler wrote for a lambda, by kind: 4 the goal info screen's up button (back).
 */
public final class IndexedClickListener implements View.OnClickListener {
    private final int kind;
    private final Object owner;

    public IndexedClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                BackPressKt.onPriravikBackPressed((FragmentActivity) owner);
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
