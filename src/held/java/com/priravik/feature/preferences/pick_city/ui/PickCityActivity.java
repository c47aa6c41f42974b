package com.priravik.feature.preferences.pick_city.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import unnamed.Checks;
import unnamed.FragmentRouter;
import unnamed.LayoutActivity;
import unnamed.LocaleContexts;
import unnamed.PickCityFragment;
import unnamed.PickCityResultListener;
import unnamed.TransactionBuilder;

public final class PickCityActivity extends LayoutActivity {
    public PickCityActivity() {
        super(2131558480);
    }

    /**
     * The locale-wrapped context and override configuration must both be in place before
     * super.attachBaseContext, which is why applyOverrideConfiguration runs first. If the
     * configuration was never set, this throws.
     */
    @Override
    public final void attachBaseContext(Context context) {
        context.getClass();
        Context localizedContext = LocaleContexts.wrap(context, true);
        Configuration configuration = LocaleContexts.configuration;
        if (configuration != null) {
            applyOverrideConfiguration(configuration);
            super.attachBaseContext(localizedContext);
            return;
        }
        Checks.throwUninitialized("configuration");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered on every creation, including recreation.
        s().setResultListener("pick-city", this, new PickCityResultListener(15, this));
        // Added only on first creation. After recreation the restored fragment is kept, so
        // replacing it again would not be needed.
        if (bundle == null) {
            FragmentRouter fragmentManager = s();
            fragmentManager.getClass();
            TransactionBuilder transaction = new TransactionBuilder(fragmentManager);
            transaction.replace(2131362382, PickCityFragment.class, getIntent().getExtras());
            transaction.commit();
        }
    }
}
