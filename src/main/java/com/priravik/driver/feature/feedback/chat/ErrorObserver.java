/*
 * Shows each error emitted by a LiveData in a dialog through ErrorDialogs, using the Context
 * captured when the observer was built.
 */
package com.priravik.driver.feature.feedback.chat;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.priravik.driver.util.ErrorDialogs;

public final class ErrorObserver<T> implements Observer<T> {
    final Context $context;

    public ErrorObserver(Context context) {
        this.$context = context;
    }

    @Override
    public final void onChanged(T o) {
        // Emitted values must be Exceptions, or this cast fails.
        Exception exc = (Exception) o;
        ErrorDialogs.show(this.$context, exc);
    }
}
