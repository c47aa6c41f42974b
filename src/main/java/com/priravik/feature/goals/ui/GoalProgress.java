package com.priravik.feature.goals.ui;

/** How far a goal is: current of target. */
public final class GoalProgress {
    public final int current;
    public final int target;

    public GoalProgress(int current, int target) {
        this.current = current;
        this.target = target;
    }
}
