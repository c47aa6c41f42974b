package com.priravik.feature.preferences.background;

import android.content.Context;

import java.util.List;

import unnamed.BackgroundTasks;
import unnamed.InitializerTask;
import unnamed.Lists;
import unnamed.StartupInitializer;
import unnamed.UnitValue;

/**
 * Startup initializer with no prerequisites, since dependencies() is empty.
 */
public final class AppThemeInitializer implements StartupInitializer {
    @Override
    public final List dependencies() {
        return Lists.EMPTY;
    }

    @Override
    public final Object initialize(final Context context) {
        // The work is handed to BackgroundTasks instead of running inline. The returned unit value
        // carries no result.
        BackgroundTasks.execute(context, new InitializerTask(0, this, context));
        return UnitValue.INSTANCE;
    }
}
