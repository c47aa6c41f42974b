package com.priravik.driver.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.priravik.R;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.driver.common.ui.ToolbarController;
import com.priravik.driver.core.network.api.requests.base.ApiRequest;

/**
 * Base of the older screens: the toolbar (view id toolbar) with a back button, the progress view
 * (view id progress), requests by method name and their errors, and the intent's extras.
 */
public abstract class BaseActivity extends base.BaseActivity {
    /** Whether a driver session is open (the session token is kept). */
    protected boolean hasAccess;
    /** Set once the activity is destroyed; late answers must not touch its views. */
    protected boolean destroyed;
    protected ToolbarController toolbar;
    protected ToolbarController toolbarController;
    private View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasAccess = !TextUtils.isEmpty(getAppPreferences().getString("token", ""));
    }

    public final void setContentLayout(int layoutId) {
        setContentLayout(layoutId, true);
    }

    /** Binds the toolbar and the progress view of the content just set. */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View view = findViewById(R.id.toolbar);
        toolbar = view instanceof ToolbarController ? (ToolbarController) view : null;
        toolbarController = toolbar;
        if (toolbar != null) {
            toolbar.setNavigationIcon(ContextCompat.getDrawable(this, androidx.appcompat.R.drawable.abc_ic_ab_back_material),
                    v -> onBackPressed());
        }
        progress = findViewById(R.id.progress);
        onSetupEmpty();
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

    public void executeRequest(ApiRequest<?> request) {
        if (!destroyed) {
            request.execute(this);
        }
    }

    /** Ends the screen's work with RESULT_OK, naming what it changed (extra "result"). */
    public void sendResult(String result) {
        setResult(RESULT_OK, new Intent().putExtra("result", result));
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
        super.onDestroy();
    }
}
