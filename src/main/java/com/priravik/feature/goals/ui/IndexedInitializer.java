package com.priravik.feature.goals.ui;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/** A lazy initializer of a goal screen, by kind: 17 the goal component of the goal info screen. */
public final class IndexedInitializer implements Function0<Object> {
    private final int kind;
    private final Object owner;

    public IndexedInitializer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        if (kind == 17) {
            return GoalComponent.get(((Activity) owner).getApplicationContext());
        }
        throw new IllegalArgumentException("kind " + kind);
    }
}
