/*
 * Runs at app startup through androidx.startup. When handed the Application context, it registers
 * ActivityLifecycleHooks built with this initializer, so lifecycle events of every activity in the
 * app reach those hooks.
 */
package com.priravik.feature.preferences.background;

import android.app.Application;
import android.content.Context;

import java.util.List;

import com.priravik.feature.preferences.background.ActivityLifecycleHooks;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.feature.preferences.background.DepsDelegate;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;
import androidx.startup.Initializer;
import kotlin.Unit;

public final class KeepScreenOnInitializer implements Initializer {
    /**
     * Pairs with depsDelegate as the property reference for deps, typed KeepScreenOnFeatureDi.
     */
    public static final KProperty[] delegatedProperties = {new PropertyReference1Impl(KeepScreenOnInitializer.class, "deps", "getDeps()Lcom/priravik/feature/preferences/KeepScreenOnFeatureDi;", 0)};
    public final DepsDelegate depsDelegate = new DepsDelegate();

    @Override
    public final List dependencies() {
        return CollectionsKt.emptyList();
    }

    @Override
    public final Object create(Context context) {
        Object obj;
        Application application;
        // Any context that is not an Application leaves application null, so nothing is registered
        // and create still returns Unit.
        if (context instanceof Application) {
            obj = context;
        } else {
            obj = null;
        }
        if (obj != null) {
            application = (Application) obj;
        } else {
            application = null;
        }
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleHooks(1, this));
        }
        return Unit.INSTANCE;
    }
}
