package com.priravik.feature.registration;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;

/**
 * Sets up an activity's window: its content is the view the given function inflates. The flags say which of the
 * optional settings take their defaults (the content is laid out inside the system bars unless flag 4 is clear).
 */
public final class ActivityWindowSetup {
    private ActivityWindowSetup() {
    }

    public static void setup(AppCompatActivity activity, Function1<? super LayoutInflater, ? extends View> content, int flags) {
        View root = content.invoke(activity.getLayoutInflater());
        activity.setContentView(root);
        root.setFitsSystemWindows((flags & 4) != 0);
    }
}
