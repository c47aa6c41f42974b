/*
 * A shared function that builds the goal info binding from a LayoutInflater, for code that takes
 * that step as a Function1.
 */
package com.priravik.feature.goals.ui;

import android.view.LayoutInflater;

import com.priravik.feature.goals.impl.databinding.ActivityGoalInfoBinding;

import kotlin.jvm.functions.Function1;

/** Inflates the goal info screen's binding, as `ActivityGoalInfoBinding::inflate`. */
public final class GoalInfoInflater implements Function1<LayoutInflater, ActivityGoalInfoBinding> {
    /**
     * Holds no state, so one instance serves every caller.
     */
    public static final GoalInfoInflater INSTANCE = new GoalInfoInflater();

    @Override
    public ActivityGoalInfoBinding invoke(LayoutInflater inflater) {
        return ActivityGoalInfoBinding.inflate(inflater);
    }
}
