/*
 * Registers, once at app startup, a hook that attaches activity lifecycle callbacks to the
 * Application. create resolves the Application from the context and hands LifecycleRegistrar a
 * callback that takes an activity and its saved state. Each time that callback runs, it builds a
 * fresh ActivityCallbacks from the user component, registers it with the application, and forwards
 * the current activity's creation to it. If the application context is not an Application, nothing
 * is registered.
 */
package com.priravik.driver.feature.sideeffect;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.startup.Initializer;

import callbacks.ActivityCallbacks;
import callbacks.CallbacksProvider;

import app.module.BaseModule;
import app.user.UserComponents;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import lifecycle.LifecycleRegistrar;

/**
 * Startup initializer that attaches {@link ActivityCallbacks} to the application's activity lifecycle.
 */
public final class LaunchedEffectInitializer implements Initializer {

    @Override
    public List<? extends Class<? extends Initializer>> dependencies() {
        // No dependencies, so androidx.startup can run this initializer without waiting for any
        // other.
        return CollectionsKt.emptyList();
    }

    @Override
    public Object create(Context context) {
        registerActivityCallbacks(context);

        // The initializer yields no usable value; the registration is its only effect.
        return Unit.INSTANCE;
    }

    public  void registerActivityCallbacks(Context context) {
        Context applicationContext = context.getApplicationContext();

        // A context whose application context is not an Application makes the whole registration a
        // silent no-op.
        if(!(applicationContext instanceof Application)) {
            applicationContext = null;
        }

        Application application2 = (Application)applicationContext;
        if(application2 == null) {
            return;
        }

        // Each invocation of this lambda builds and registers its own ActivityCallbacks instance.
        LifecycleRegistrar.register(context, (activity1, savedInstance) -> registerLifecycleCallbacks(this, context,application2, (Activity)activity1, (Bundle)savedInstance));
    }

    private ActivityCallbacks createActivityCallbacks(Context context) {
        // The callbacks are wired from the user component that UserComponents resolves for this
        // context.
        BaseModule component = UserComponents.get(context);
        CallbacksProvider callbacksProvider = new CallbacksProvider(component.getComponent());

        return new ActivityCallbacks(callbacksProvider);
    }

    /**
     * Static helper that receives the initializer explicitly, so the lambda can call it with this.
     */
    private static final Unit registerLifecycleCallbacks(LaunchedEffectInitializer initializer, Context context, Application application, Activity activity, Bundle state) {
        ActivityCallbacks activityCallbacks = initializer.createActivityCallbacks(context);
        // Registration comes first, so the callbacks also receive the activity's later lifecycle
        // events.
        application.registerActivityLifecycleCallbacks(activityCallbacks);

        // The activity at hand is already created, so replay that event to the new callbacks
        activityCallbacks.onActivityCreated(activity, state);
        return Unit.INSTANCE;
    }
}
