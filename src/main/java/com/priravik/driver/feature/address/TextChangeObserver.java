/*
 * Delegate for SearchTextWatcher's text-changing flag. afterChange runs after each set and
 * notifies the watcher's listener only when the value actually changes: onTextCleared when the
 * flag turns true, notifyRequest when it turns false.
 */
package com.priravik.driver.feature.address;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

// Reacts to the text-changing flag: updates when typing starts, requests when it stops
public final class TextChangeObserver extends ObservableProperty {
    final Object initialValue;
    final SearchBarView.SearchTextWatcher watcher;

    @Override
    protected void afterChange(KProperty property, Object oldValue, Object newValue) {
        boolean newState = ((Boolean) newValue).booleanValue();
        // Setting the same value again, e.g. true while already true during fast typing, triggers
        // nothing.
        if (((Boolean) oldValue).booleanValue() != newState) {
            SearchBarListener listener = SearchBarView.SearchTextWatcher.getCallback(this.watcher).get();
            if (listener != null) {
                if (newState) {
                    listener.onTextCleared();
                } else {
                    listener.notifyRequest();
                }
            }
        }

    }

    /**
     * value is the starting value handed to ObservableProperty; initialValue is only stored.
     */
    public TextChangeObserver(Object initialValue, Object value, SearchBarView.SearchTextWatcher watcher) {
        super(value);
        this.initialValue = initialValue;
        this.watcher = watcher;
    }
}
