package com.priravik.feature.goals.ui;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The goals feature's component: one per application process, holding the goal the driver selected, which the goal
 * info screen shows.
 */
public final class GoalComponent {
    private static GoalComponent instance;

    public final Goals goals = new Goals();

    public static synchronized GoalComponent get(Context context) {
        if (instance == null) {
            instance = new GoalComponent();
        }
        return instance;
    }

    /** The driver's goals: the selected one, null while none is. */
    public static final class Goals {
        public final AtomicReference<GoalInfo> selectedGoal = new AtomicReference<>();
    }
}
