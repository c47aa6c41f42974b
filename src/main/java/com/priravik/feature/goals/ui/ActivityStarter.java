package com.priravik.feature.goals.ui;

/**
 * The companion of a goal screen, as the compiler merged it; kind tells which screen (15 the goal info).
 */
public final class ActivityStarter {
    public final int kind;

    public ActivityStarter(int kind) {
        this.kind = kind;
    }
}
