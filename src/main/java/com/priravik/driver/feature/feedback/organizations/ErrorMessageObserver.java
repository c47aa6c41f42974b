/*
 * Shows an error dialog for each value emitted to it, passing the stored context to ErrorDialogs;
 * every value must be an Exception.
 */
package com.priravik.driver.feature.feedback.organizations;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.priravik.driver.util.ErrorDialogs;

public final class ErrorMessageObserver<T> implements Observer<T> {

    final Context context;

    @Override
    public final void onChanged(T t) {
        ErrorDialogs.show(this.context, (Exception) t);
    }

    public ErrorMessageObserver(Context context) {
        this.context = context;
    }
}
