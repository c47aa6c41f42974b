/*
 * Shows each value posted to a LiveData as an error dialog in the given context. The value must be
 * an Exception, or the cast fails.
 */
package com.priravik.driver.feature.feedback.create;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.priravik.driver.util.ErrorDialogs;

public final class ErrorObserver<T> implements Observer<T> {
    final Context $context;

    public ErrorObserver(Context context) {
        this.$context = context;
    }

    @Override
    public final void onChanged(T t) {
        ErrorDialogs.show(this.$context, (Exception) t);
    }
}
