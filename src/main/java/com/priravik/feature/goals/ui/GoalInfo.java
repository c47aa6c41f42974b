package com.priravik.feature.goals.ui;

/** One goal of the driver: its texts, its progress, how many are left to reach it and the footer hint. */
public final class GoalInfo {
    public final String title;
    public final String description;
    public final GoalProgress progress;
    public final int remainingCount;
    public final String hint;

    public GoalInfo(String title, String description, GoalProgress progress, int remainingCount, String hint) {
        this.title = title;
        this.description = description;
        this.progress = progress;
        this.remainingCount = remainingCount;
        this.hint = hint;
    }
}
