/*
 * Hosts PickCityFragment inside a context whose locale is taken from LocaleContext.
 * attachBaseContext wraps the context and applies the shared override configuration. onCreate
 * registers a listener for "pick-city" fragment results and adds the fragment, with the intent
 * extras as its arguments, only on a fresh start.
 */
package com.priravik.feature.preferences.pick_city.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatActivity;
import lib.common.core.util.LocaleContext;
import androidx.fragment.app.FragmentTransaction;

public final class PickCityActivity extends AppCompatActivity {
    public PickCityActivity() {
        super(2131558480);
    }

    @Override
    public final void attachBaseContext(Context context) {
        context.getClass();
        Context localizedContext = LocaleContext.wrap(context, true);
        Configuration configuration = LocaleContext.configuration;
        // LocaleContext.configuration must already be set; otherwise an uninitialized-property
        // exception is thrown. The override is applied before super.attachBaseContext, as Android
        // requires it before resources are used.
        if (configuration != null) {
            applyOverrideConfiguration(configuration);
            super.attachBaseContext(localizedContext);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("configuration");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSupportFragmentManager().setFragmentResultListener("pick-city", this, new PickCityResultListener(15, this));
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate.
        if (bundle == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.getClass();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(2131362382, PickCityFragment.class, getIntent().getExtras());
            transaction.commit();
        }
    }
}
