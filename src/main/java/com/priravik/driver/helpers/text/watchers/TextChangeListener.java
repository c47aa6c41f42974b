package com.priravik.driver.helpers.text.watchers;

import android.text.Editable;
import android.text.TextWatcher;

import app.analytics.Analytics;
import app.analytics.AnalyticsParams;

/**
 * Watches a text field and logs the field's analytics event (with its parameters) the first time
 * the driver types into it. Subclasses may override afterTextChanged for their own work.
 */
public class TextChangeListener implements TextWatcher {
    private final String event;
    private final AnalyticsParams params;
    private boolean logged;

    public TextChangeListener(String event) {
        this(event, null);
    }

    public TextChangeListener(String event, AnalyticsParams params) {
        this.event = event;
        this.params = params;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!logged && count > 0) {
            logged = true;
            if (params != null) {
                Analytics.getInstance().logEvent(event, params);
            } else {
                Analytics.getInstance().logEvent(event);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
