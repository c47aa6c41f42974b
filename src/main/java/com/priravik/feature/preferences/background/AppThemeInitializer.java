/*
 * Runs at app startup through androidx.startup. With no dependencies to wait for, create hands an
 * InitializerTask, built from this initializer and the context, to BackgroundTasks.execute and
 * returns Unit as its result.
 */
package com.priravik.feature.preferences.background;

import android.content.Context;

import java.util.List;

import com.priravik.feature.preferences.background.BackgroundTasks;
import com.priravik.feature.preferences.background.InitializerTask;
import kotlin.collections.CollectionsKt;
import androidx.startup.Initializer;
import kotlin.Unit;

public final class AppThemeInitializer implements Initializer {
    @Override
    public final List dependencies() {
        return CollectionsKt.emptyList();
    }

    @Override
    public final Object create(final Context context) {
        BackgroundTasks.execute(context, new InitializerTask(0, this, context));
        return Unit.INSTANCE;
    }
}
