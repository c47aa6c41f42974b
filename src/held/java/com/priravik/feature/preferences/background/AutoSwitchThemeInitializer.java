package com.priravik.feature.preferences.background;

import android.content.Context;

import java.util.List;

import unnamed.AutoSwitchThemeTask;
import unnamed.BackgroundTasks;
import unnamed.Lists;
import unnamed.StartupInitializer;
import unnamed.UnitValue;

/**
 * Startup initializer with no prerequisites. The work goes to BackgroundTasks and initialize
 * returns only a unit value.
 */
public final class AutoSwitchThemeInitializer implements StartupInitializer {
    @Override
    public final List dependencies() {
        return Lists.EMPTY;
    }

    @Override
    public final Object initialize(Context context) {
        BackgroundTasks.execute(context, new AutoSwitchThemeTask(this, context));
        return UnitValue.INSTANCE;
    }
}
