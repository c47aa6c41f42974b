package com.priravik.feature.preferences.background;

import android.app.Application;
import android.content.Context;

import java.util.List;

import unnamed.ActivityLifecycleHooks;
import unnamed.DelegatePropertyInfo;
import unnamed.DepsDelegate;
import unnamed.Lists;
import unnamed.PropertyInfo;
import unnamed.StartupInitializer;
import unnamed.UnitValue;

public final class KeepScreenOnInitializer implements StartupInitializer {
    /**
     * Index 0 is the metadata depsDelegate uses for the "deps" property. Keep it in step with the
     * delegate.
     */
    public static final PropertyInfo[] delegatedProperties = {new DelegatePropertyInfo(KeepScreenOnInitializer.class, "deps", "getDeps()Lcom/priravik/feature/preferences/KeepScreenOnFeatureDi;")};
    public final DepsDelegate depsDelegate = new DepsDelegate();

    @Override
    public final List dependencies() {
        return Lists.EMPTY;
    }

    @Override
    public final Object initialize(Context context) {
        Object obj;
        Application application;
        // Only an Application can register activity lifecycle callbacks. Any other context,
        // including null, makes this initializer a silent no-op.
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
        return UnitValue.INSTANCE;
    }
}
