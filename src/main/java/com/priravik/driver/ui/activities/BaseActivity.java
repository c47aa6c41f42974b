package com.priravik.driver.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.app.Dialog;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.snackbar.Snackbar;

import com.priravik.R;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.app.MainScreen;
import com.priravik.driver.app.Page;
import com.priravik.driver.common.AppState;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.driver.common.ui.ToolbarController;
import com.priravik.driver.core.network.api.requests.base.ApiRequest;
import com.priravik.driver.data.DriverHelper;
import com.priravik.driver.presentation.snackbar.SnackbarAction;
import com.priravik.driver.responses.AdmMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.analytics.Analytics;
import app.analytics.AnalyticsParams;
import base.ActivityScope;
import kotlin.jvm.functions.Function1;
import lib.common.core.util.LocaleContext;

/**
 * Base of the app's activities: attaches the base context, sets the content from a layout or a view binding, and
 * tells the screen when its state may be attached (onStart) and when it must be detached (onStop).
 * For the older screens also: the toolbar (view id toolbar) with a back button, the progress view
 * (view id progress), requests by method name and their errors, the intent's extras, the open
 * dialog, and for the settings screens a preference screen from XML and its bindings.
 */
@SuppressWarnings("deprecation")
public abstract class BaseActivity extends AppCompatActivity {
    /** Hears the sound the driver picks for an event: its URI, "" for silence. */
    public interface SoundChangeCallback {
        void onSoundChanged(String value);
    }

    /** Hears a settings check box ticked or unticked. */
    public interface OnBooleanChanged {
        void onChanged(boolean checked);
    }

    /** Hears a new value picked from a settings list of numbers. */
    public interface OnIntChanged {
        void onChanged(int value);
    }

    /** Hears a new value picked from a settings list. */
    public interface OnStringChanged {
        void onChanged(String value);
    }

    /** A settings click that lets the preference go on with its own work (a list opens its choices). */
    public static class PreferenceClickListener implements Preference.OnPreferenceClickListener {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            return false;
        }
    }

    /** Set by a screen that closes while it is created; it then sets up nothing. */
    protected boolean startCancelled;
    /** Whether a driver session is open (the session token is kept). */
    protected boolean hasAccess;
    /** Whether the screen takes part in the driver's navigation (opening orders, order events): while a session is open. */
    protected boolean isDrawerEnabled;
    /** Set once the activity is destroyed; late answers must not touch its views. */
    protected boolean destroyed;
    protected ToolbarController toolbar;
    protected ToolbarController toolbarController;
    protected ToolbarController toolbarHelper;
    /** Set once the content is in place; a screen whose setup stopped early has nothing to wire. */
    protected boolean isInitialized;
    /** True while the screen is created for the first time, not restored from saved state. */
    protected boolean isFirstLaunch;
    private View progress;
    /** The dialog this screen shows, closed by closeDialog. */
    protected Dialog currentDialog;
    private PreferencesFragment preferences;
    private final List<DriverHelper<?>> helpers = new ArrayList<>();
    /** The main page while it exists, which the older screens ask to load a part again. */
    protected static WeakReference<Page> pageRef = new WeakReference<>(null);
    /** The screen's coroutines: on the main thread from onCreate until onDestroy; null outside that time. */
    private kotlinx.coroutines.CoroutineScope coroutineScope;
    private ActivityScope stateScope;

    /** Set once the content was set from a layout; a screen skips its setup without it. */
    protected boolean contentCreated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        coroutineScope = kotlinx.coroutines.CoroutineScopeKt.MainScope();
        super.onCreate(savedInstanceState);
        isFirstLaunch = savedInstanceState == null;
        hasAccess = !TextUtils.isEmpty(getAppPreferences().getString("token", ""));
        AppState.isSessionActive = hasAccess;
        isDrawerEnabled = hasAccess;
    }

    /**
     * Creates the activity (super.onCreate); without restoreState the saved state is not restored.
     */
    public final void createActivity(Bundle savedInstanceState, boolean restoreState) {
        super.onCreate(restoreState ? savedInstanceState : null);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        applyBaseContext(newBase, true);
    }

    /**
     * Attaches the base context wrapped for the app's screens; with keepConfiguration the wrapped configuration is kept
     * for the screen to apply.
     */
    public final void applyBaseContext(Context base, boolean keepConfiguration) {
        super.attachBaseContext(LocaleContext.wrap(base, keepConfiguration));
    }

    /**
     * Sets the content from a layout resource. With fitsSystemWindows the content is laid out inside the system bars.
     */
    public final void setContentLayout(int layoutId, boolean fitsSystemWindows) {
        setContentView(layoutId);
        applyFitsSystemWindows(fitsSystemWindows);
        contentCreated = true;
    }

    /**
     * Inflates a view binding and sets its root as the content. Returns null, setting nothing, when the activity is
     * already finishing.
     */
    public final <B extends ViewBinding> B setContentBinding(Function1<? super LayoutInflater, ? extends B> inflate,
                                                             boolean fitsSystemWindows) {
        if (isFinishing()) {
            return null;
        }
        B binding = inflate.invoke(getLayoutInflater());
        setContentView(binding.getRoot());
        applyFitsSystemWindows(fitsSystemWindows);
        return binding;
    }

    private void applyFitsSystemWindows(boolean fitsSystemWindows) {
        View content = findViewById(android.R.id.content);
        if (content != null) {
            content.setFitsSystemWindows(fitsSystemWindows);
        }
    }

    public final <I, O> ActivityResultLauncher<I> registerForResult(ActivityResultCallback<O> callback,
                                                                    ActivityResultContract<I, O> contract) {
        return registerForActivityResult(contract, callback);
    }

    public final OnBackPressedDispatcher getBackDispatcher() {
        return getOnBackPressedDispatcher();
    }

    /**
     * The view a message shown over this screen anchors to; null: the bottom of the window.
     */
    public View getSnackbarAnchor() {
        return null;
    }

    /**
     * The screen's content view.
     */
    public View getContent() {
        return findViewById(android.R.id.content);
    }

    /**
     * Called in onStart: the screen may attach its state (observe stores, view models) for the given scope.
     */
    public void onStateAttached(ActivityScope scope) {
    }

    /**
     * Called in onStop with the scope given to onStateAttached.
     */
    public void onStateDetached(ActivityScope scope) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        stateScope = new ActivityScope(this);
        onStateAttached(stateScope);
    }

    @Override
    protected void onStop() {
        ActivityScope scope = stateScope;
        stateScope = null;
        if (scope != null) {
            onStateDetached(scope);
        }
        super.onStop();
    }

    public kotlinx.coroutines.CoroutineScope getCoroutineScope() {
        return coroutineScope;
    }

    /** The driver's session the screen belongs to. */
    public com.priravik.driver.app.Session getSession() {
        return com.priravik.driver.app.Session.INSTANCE;
    }

    public final void setContentLayout(int layoutId) {
        setContentLayout(layoutId, true);
    }

    /**
     * Sets the content layout, fitting the system windows or not. False (and no layout) when the
     * screen needs a driver session and there is none.
     */
    protected boolean initLayoutWithOptions(int layoutId, boolean fitsSystemWindows, boolean requiresAccess) {
        if (requiresAccess && !hasAccess) {
            return false;
        }
        setContentLayout(layoutId, fitsSystemWindows);
        return true;
    }

    /** Sets the content layout, fitting the system windows or not; its toolbar is bound unless hasToolbar says no. */
    protected void initLayoutWithToolbar(int layoutId, boolean fitsSystemWindows) {
        setContentLayout(layoutId, fitsSystemWindows);
    }

    /** Closes the screen when it has nothing left to show; a screen may keep itself open. */
    public void finishIfNeeded() {
        finish();
    }

    /** Binds the toolbar and the progress view of the content just set. */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View view = hasToolbar() ? findViewById(R.id.toolbar) : null;
        toolbar = view instanceof ToolbarController ? (ToolbarController) view : null;
        toolbarController = toolbar;
        toolbarHelper = toolbar;
        isInitialized = true;
        if (toolbar != null) {
            toolbar.setNavigationIcon(ContextCompat.getDrawable(this, androidx.appcompat.R.drawable.abc_ic_ab_back_material),
                    v -> onBackPressed());
        }
        progress = findViewById(R.id.progress);
        onSetupEmpty();
    }

    /** Whether this base binds the content's toolbar; false for a screen whose fragments bring their own. */
    protected boolean hasToolbar() {
        return true;
    }

    /** Called once the content is set, for a screen that shows something while its list is empty. */
    protected void onSetupEmpty() {
    }

    public void showProgress(boolean visible) {
        if (progress != null) {
            progress.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The server's message, else a general error text. */
    public void showError(CheckArgs args) {
        String message = args != null ? args.message : null;
        ToastUtils.show(this, TextUtils.isEmpty(message) ? getString(R.string.ErrorExcl) : message, true);
    }

    /** A failure of the screen's work: its message (or the general error text); the progress view is hidden. */
    public void onError(Exception e) {
        showProgress(false);
        String message = e.getMessage();
        ToastUtils.show(this, TextUtils.isEmpty(message) ? getString(R.string.ErrorExcl) : message, true);
    }

    /** A failure shown to the driver: its message, else a general error text. */
    public void showError(Exception e) {
        String message = e != null ? e.getMessage() : null;
        ToastUtils.show(this, TextUtils.isEmpty(message) ? getString(R.string.ErrorExcl) : message, true);
    }

    /**
     * A message at the bottom of the screen for duration (a Snackbar length), with the action's button if one is
     * given, and the callback told when it shows and goes.
     */
    public Snackbar showSnackbar(String text, int duration, SnackbarAction action, Snackbar.Callback callback) {
        View anchor = getSnackbarAnchor();
        Snackbar snackbar = Snackbar.make(anchor != null ? anchor : getContent(), text, duration);
        if (action != null) {
            snackbar.setAction(action.getText(), v -> action.getAction().invoke());
        }
        if (callback != null) {
            snackbar.addCallback(callback);
        }
        snackbar.show();
        return snackbar;
    }

    /** Loading the screen's data failed: its message (or the general error text). */
    public void showLoadError(Exception e) {
        onError(e);
    }

    /** The screen itself, as the Kotlin screens name their context. */
    public android.content.Context getContext() {
        return this;
    }

    /** Sets the content layout for a screen that needs a driver session; false (and no layout) without one. */
    public boolean setupContentView(int layoutId) {
        return setupContentView(layoutId, true);
    }

    public boolean setupContentView(int layoutId, boolean fitsSystemWindows) {
        return initLayoutWithOptions(layoutId, fitsSystemWindows, true);
    }

    /** Shows or hides the screen's progress view (screens whose showProgress calls this one). */
    public void showLoading(boolean visible) {
        if (progress != null) {
            progress.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** A request of the screen failed: told as onError does. */
    public void onRequestError(Exception e) {
        onError(e);
    }

    /**
     * Opens the driver's message of that id. Only the id is known here, so the message screen's
     * subtitle is the generic announcement label.
     */
    public void showMessageScreen(String id) {
        AdmMessage message = new AdmMessage();
        message.id = id;
        message.text = getString(R.string.Announcement);
        startActivity(new Intent(this, AdmMessageActivity.class).putExtra("item", message));
    }

    /** Keeps a running helper until its answer came, so that it is cancelled with the screen. */
    public void register(DriverHelper<?> helper) {
        helpers.add(helper);
    }

    public void unregister(DriverHelper<?> helper) {
        helpers.remove(helper);
    }

    /** A failed request of a helper: the server's message (or the general error text); the progress view is hidden. */
    public void onError(MainScreen response) {
        showProgress(false);
        String message = response != null ? response.message : null;
        ToastUtils.show(this, TextUtils.isEmpty(message) ? getString(R.string.ErrorExcl) : message, true);
    }

    public void executeRequest(ApiRequest<?> request) {
        if (!destroyed) {
            request.execute(this);
        }
    }

    /** Ends the screen's work with RESULT_OK, naming what it changed (extra "result"). */
    public void sendResult(String result) {
        setResult(RESULT_OK, new Intent().putExtra("result", result));
    }

    public void closeDialog() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    /** Shows the preferences of that XML under the toolbar, kept in the app's preferences file. */
    public void loadPreferences(int preferencesId) {
        setContentLayout(R.layout.activity_preferences);
        preferences = PreferencesFragment.newInstance(preferencesId);
        getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, preferences).commit();
        getFragmentManager().executePendingTransactions();
    }

    /** The preference of that key on the loaded screen; null when none is loaded or it has none. */
    public Preference findPreference(CharSequence key) {
        return preferences == null ? null : preferences.findPreference(key);
    }

    public PreferenceScreen getPreferenceScreen() {
        return preferences == null ? null : preferences.getPreferenceScreen();
    }

    /** A check box preference: each change is logged under the event name with st 1 (ticked) or 0. */
    public void bindCheckBox(String key, final String eventName) {
        Preference preference = findPreference(key);
        if (preference == null) {
            return;
        }
        preference.setOnPreferenceChangeListener((changed, value) -> {
            Analytics.getInstance().logEvent(eventName, AnalyticsParams.of("st", Boolean.TRUE.equals(value) ? 1 : 0));
            return true;
        });
    }

    /** The full-volume preference, a check box logged like bindCheckBox. */
    public void bindVolume(String key, String eventName) {
        bindCheckBox(key, eventName);
    }

    /**
     * A sound preference: the summary names the chosen sound, or the default sound while none is
     * chosen; a new choice is logged under the event name and handed to the callback.
     */
    public void bindSound(String current, String title, final String defaultSound, String key, final String eventName,
                          final SoundChangeCallback callback) {
        Preference preference = findPreference(key);
        if (preference == null) {
            return;
        }
        if (title != null) {
            preference.setTitle(title);
        }
        preference.setSummary(soundName(current, defaultSound));
        preference.setOnPreferenceChangeListener((changed, value) -> {
            String sound = value == null ? "" : value.toString();
            Analytics.getInstance().logEvent(eventName);
            changed.setSummary(soundName(sound, defaultSound));
            callback.onSoundChanged(sound);
            return true;
        });
    }

    private String soundName(String uri, String defaultSound) {
        if (TextUtils.isEmpty(uri)) {
            return defaultSound;
        }
        Ringtone ringtone = RingtoneManager.getRingtone(this, Uri.parse(uri));
        return ringtone != null ? ringtone.getTitle(this) : uri;
    }

    /**
     * A settings check box showing checked; a tick or untick is kept under storeKey in the app's
     * preferences (not kept when storeKey is null: the listener keeps it) and handed to the
     * listener. The default is what an unset key stands for. Null when the screen has no such box.
     */
    public Preference setupCheckBox(boolean checked, final String key, final String storeKey, boolean defaultValue,
                                    final OnBooleanChanged listener) {
        Preference preference = findPreference(key);
        if (preference == null) {
            return null;
        }
        preference.setDefaultValue(defaultValue);
        if (preference instanceof com.priravik.driver.widgets.CheckBoxPreference) {
            final com.priravik.driver.widgets.CheckBoxPreference box = (com.priravik.driver.widgets.CheckBoxPreference) preference;
            box.setChecked(checked);
            box.setOnPreferenceClickListener(clicked -> {
                onCheckBoxChanged(box.isChecked(), storeKey, listener);
                return true;
            });
        } else if (preference instanceof TwoStatePreference) {
            ((TwoStatePreference) preference).setChecked(checked);
            preference.setOnPreferenceChangeListener((changed, value) -> {
                onCheckBoxChanged(Boolean.TRUE.equals(value), storeKey, listener);
                return true;
            });
        }
        return preference;
    }

    private void onCheckBoxChanged(boolean checked, String storeKey, OnBooleanChanged listener) {
        if (storeKey != null) {
            getAppPreferences().edit().putBoolean(storeKey, checked).apply();
        }
        listener.onChanged(checked);
    }

    /**
     * A settings list of numbers: its entry values are the numbers plus valueOffset. Shows value,
     * with the picked entry as its summary when showSummary; a new pick is kept under storeKey
     * when save and handed to the listener. The default is what an unset key stands for.
     */
    public ListPreference setupIntList(int value, String key, final String storeKey, int defaultValue, final int valueOffset,
                                       final OnIntChanged listener, final boolean showSummary, final boolean save) {
        Preference preference = findPreference(key);
        if (!(preference instanceof ListPreference)) {
            return null;
        }
        final ListPreference list = (ListPreference) preference;
        list.setDefaultValue(String.valueOf(defaultValue + valueOffset));
        list.setValue(String.valueOf(value + valueOffset));
        if (showSummary) {
            list.setSummary(list.getEntry());
        }
        list.setOnPreferenceChangeListener((changed, newValue) -> {
            int picked;
            try {
                picked = Integer.parseInt(String.valueOf(newValue)) - valueOffset;
            } catch (NumberFormatException e) {
                return false;
            }
            list.setValue(String.valueOf(newValue));
            if (showSummary) {
                list.setSummary(list.getEntry());
            }
            if (save && storeKey != null) {
                getAppPreferences().edit().putInt(storeKey, picked).apply();
            }
            listener.onChanged(picked);
            return false;
        });
        return list;
    }

    /**
     * A settings list of texts showing value (the default while it has none), the picked entry as
     * its summary; a new pick is kept under storeKey and handed to the listener.
     */
    public ListPreference setupStringList(String value, String key, final String storeKey, String defaultValue,
                                          final OnStringChanged listener) {
        Preference preference = findPreference(key);
        if (!(preference instanceof ListPreference)) {
            return null;
        }
        final ListPreference list = (ListPreference) preference;
        String shown = value != null ? value : defaultValue;
        if (shown != null) {
            list.setValue(shown);
        }
        list.setSummary(list.getEntry());
        list.setOnPreferenceChangeListener((changed, newValue) -> {
            String picked = newValue == null ? null : newValue.toString();
            list.setValue(picked);
            list.setSummary(list.getEntry());
            if (storeKey != null) {
                getAppPreferences().edit().putString(storeKey, picked).apply();
            }
            listener.onChanged(picked);
            return false;
        });
        return list;
    }

    /**
     * Takes a setting out of the driver's hands: removed from the group when one is given (null is
     * returned then), else shown disabled with checked as its state. When store, checked is kept as
     * the setting's value.
     */
    public Preference disablePreference(String key, boolean checked, boolean store, PreferenceGroup group) {
        Preference preference = findPreference(key);
        if (preference == null) {
            return null;
        }
        if (store) {
            getAppPreferences().edit().putBoolean(key, checked).apply();
        }
        if (group != null) {
            group.removePreference(preference);
            return null;
        }
        if (preference instanceof com.priravik.driver.widgets.CheckBoxPreference) {
            ((com.priravik.driver.widgets.CheckBoxPreference) preference).setChecked(checked);
        } else if (preference instanceof TwoStatePreference) {
            ((TwoStatePreference) preference).setChecked(checked);
        }
        preference.setEnabled(false);
        preference.setSelectable(false);
        return preference;
    }

    /** Removes the setting of that key from the group of that key. */
    public void removePreference(String groupKey, String key) {
        Preference group = findPreference(groupKey);
        Preference preference = findPreference(key);
        if (group instanceof PreferenceGroup && preference != null) {
            ((PreferenceGroup) group).removePreference(preference);
        }
    }

    /** The sound played when the app closes ("audio_exit"): a check box kept and logged like the others. */
    public void setupExitSoundPreference(String eventName, String clickEventName) {
        setupLoggedCheckBox("audio_exit", eventName, clickEventName);
    }

    /** Sounds at full volume ("volume"): a check box kept and logged like the others. */
    public void setupVolumePreference(String eventName, String clickEventName) {
        setupLoggedCheckBox("volume", eventName, clickEventName);
    }

    private void setupLoggedCheckBox(String key, final String eventName, final String clickEventName) {
        setupCheckBox(getAppPreferences().getBoolean(key, false), key, key, false, checked -> {
            Analytics.getInstance().logClick(clickEventName);
            Analytics.getInstance().logEvent(eventName, AnalyticsParams.of("st", checked ? 1 : 0));
        });
    }

    /** Tells the screen that opened this one that settings changed, so it shows them anew. */
    public void applySettings() {
        setResult(RESULT_OK);
    }

    /** Hands that result code to the screen that opened this one. */
    public void setResultFlag(int flag) {
        setResult(flag);
    }

    public void openIntent(Intent intent) {
        startActivity(intent);
    }

    /** Throws once the activity is destroyed. */
    protected void checkAttached() {
        if (destroyed) {
            throw new IllegalStateException("Activity is destroyed");
        }
    }

    public SharedPreferences getAppPreferences() {
        return AppPreferences.get(this);
    }

    protected String getExtraString(String key) {
        return getIntent().getStringExtra(key);
    }

    protected boolean getExtraBoolean(String key, boolean defaultValue) {
        return getIntent().getBooleanExtra(key, defaultValue);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        for (DriverHelper<?> helper : helpers) {
            helper.cancel();
        }
        helpers.clear();
        // A screen created through createActivity skips onCreate here and has no scope.
        if (coroutineScope != null) {
            kotlinx.coroutines.CoroutineScopeKt.cancel(coroutineScope, null);
            coroutineScope = null;
        }
        super.onDestroy();
    }
}
