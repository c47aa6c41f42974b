/*
 * Hosts a SoundPreferencesFragment and adds a toolbar action that restores default sounds.
 * Choosing the restore menu item logs an analytics event and opens a confirmation dialog.
 * Confirming it resets AppSoundSettings, asks the EventService to reload ringtones, shows a toast
 * and closes the activity. The toolbar is set up in onPostCreate, after onCreate has laid out the
 * content.
 */
package com.priravik.driver.feature.preferences.audio;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.priravik.R;
import app.analytics.Analytics;
import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.feature.dialog.Dialog;
import com.priravik.driver.service.EventService;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.driver.common.ui.ToolbarController;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SoundPreferencesActivity extends BaseActivity {

    /**
     * Cancel only dismisses the dialog, and all work happens in the positive callback. That
     * callback returns Unit because the builder takes a Kotlin function.
     */
    private final void showResetDialog() {
        Dialog.DialogBuilder dialogBuilder = new Dialog.DialogBuilder(this);
        dialogBuilder.setTitle(R.string.DefaultRingtones);
        dialogBuilder.setMessage(R.string.RestoreRingtonesByDefault);
        dialogBuilder.setPositiveText(R.string.RestoreCaps);
        dialogBuilder.setOnPositiveClick(() -> {
            // Settings are reset before reloadRingtones is called, so the reload runs after the
            // defaults are written.
            AppSoundSettings.resetToDefaults(SoundPreferencesActivity.this);
            EventService.from(SoundPreferencesActivity.this.getApplicationContext()).reloadRingtones();
            ToastUtils.show(SoundPreferencesActivity.this, R.string.Restored, false);
            // The toast is shown first, then finishing leaves the screen once the defaults are
            // restored.
            finish();
            return Unit.INSTANCE;
        });
        dialogBuilder.setNegativeText(R.string.Cancel);
        // Analytics event for the positive button; the second argument keeps its default
        Dialog.DialogBuilder.setPositiveEvent$default(dialogBuilder, "bResetRingtonOk", null, 2, null);
        dialogBuilder.show(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is only added when setContentLayout returns true and on a fresh start. On
        // recreation the framework restores the existing fragment from saved state.
        if (setContentLayout(R.layout.activity_preferences)) {
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().i();
                Fragment fragment = new SoundPreferencesFragment();
                transaction.r(R.id.fragmentContainer, fragment);
                transaction.i();
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // toolbarController comes from BaseActivity and may be null, in which case no title or
        // menu is set.
        ToolbarController toolbar = this.toolbarController;
        if (toolbar != null) {
            toolbar.setTitle(R.string.AudioNotifications);

            toolbar.inflateMenu(R.menu.sound_preferences_activity_menu);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public final boolean onMenuItemClick(MenuItem it) {
                    boolean result = false;

                    Intrinsics.checkNotNullExpressionValue(it, "it");

                    int id = it.getItemId();

                    // Only action_restore is handled; any other item returns false, reporting the
                    // click as not consumed.
                    if (id == R.id.action_restore) {
                        Analytics.getInstance().logEvent("bResetRington");

                        showResetDialog();
                        result = true;
                    }

                    return result;
                }
            });
        }
    }
}
