/*
 * Hosts PreferencesFragment under the tag "TAG" and lets an intent extra navigator set to "1" act
 * on the fragment's "navigators" preference. The check runs in onStart and again in onNewIntent.
 * The extra is removed once acted on, so later onStart calls do not repeat it. Any exception
 * during the check goes to handleException.
 */
package com.priravik.driver.feature.preferences.general;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.priravik.R;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.common.ui.ToolbarController;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesActivity extends BaseActivity {

    @SuppressLint("RestrictedApi")
    private final void selectNavigatorFromIntent() {
        try {
            Intent intent = getIntent();

            String navigatorStr = null;

            if (intent != null) {
                navigatorStr = intent.getStringExtra("navigator");

                // areEqual is null-safe, so a missing extra simply fails the test.
                if (Intrinsics.areEqual("1", navigatorStr)) {
                    // The extra is removed before the fragment lookup, so the request is consumed
                    // even when the fragment or preference is absent.
                    intent.removeExtra("navigator");

                    Fragment fragment = getSupportFragmentManager().X("TAG");
                    if (fragment instanceof PreferenceFragmentCompat) {
                        // The cast throws ClassCastException if "navigators" is not a
                        // ListPreference, and the catch below hands it to handleException.
                        Preference preference = (ListPreference) ((PreferenceFragmentCompat) fragment).c("navigators");
                        if (preference != null) {
                            preference.a0();
                        }
                    }
                }
            }
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (setContentLayout(R.layout.activity_preferences)) {
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().i();
                Fragment fragment = new PreferencesFragment();
                // The tag must match the "TAG" lookup in selectNavigatorFromIntent.
                transaction.s(R.id.fragmentContainer, fragment, "TAG");
                transaction.i();
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        ToolbarController toolbar = this.toolbarController;
        if (toolbar != null) {
            toolbar.setScreenTitle(R.string.Preferences);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        selectNavigatorFromIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");

        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the check reads its extras rather
        // than the launch intent's.
        setIntent(intent);
        selectNavigatorFromIntent();
    }
}
