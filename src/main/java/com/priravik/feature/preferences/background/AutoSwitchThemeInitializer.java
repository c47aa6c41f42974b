/*
 * Runs at app startup through androidx.startup. With an empty dependency list, create passes an
 * AutoSwitchThemeTask, built from this initializer and the context, to BackgroundTasks.execute and
 * returns Unit rather than any component.
 */
package com.priravik.feature.preferences.background;

import android.content.Context;

import java.util.List;

import com.priravik.feature.preferences.background.AutoSwitchThemeTask;
import com.priravik.feature.preferences.background.BackgroundTasks;
import kotlin.collections.CollectionsKt;
import androidx.startup.Initializer;
import kotlin.Unit;

public final class AutoSwitchThemeInitializer implements Initializer {
    @Override
    public final List dependencies() {
        return CollectionsKt.emptyList();
    }

    @Override
    public final Object create(Context context) {
        BackgroundTasks.execute(context, new AutoSwitchThemeTask(this, context));
        return Unit.INSTANCE;
    }
}
