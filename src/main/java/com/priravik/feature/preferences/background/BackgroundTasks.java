package com.priravik.feature.preferences.background;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the preference initializers' work off the main thread, one task after another, so app start
 * does not wait for it.
 */
public final class BackgroundTasks {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private BackgroundTasks() {
    }

    public static void execute(Context context, Runnable task) {
        executor.execute(task);
    }
}
